/*
 * Turns a custom component value object into VQL: an optional DROP COMPONENT statement followed by
 * one CREATE [OR REPLACE] COMPONENT statement holding the name, the script content and, when
 * present, the model. Both toVQL overloads reach the same code; the short one passes null
 * properties and database, which the long one never reads. Every literal is quoted through
 * UtilConverter.surroundAndEscapeITPWrapperLiteral, with escaping switched on either by the
 * constructor flag or by the options map.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.customcomponent;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.customcomponent.CustomComponentVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Converts a {@link CustomComponentVO} (a component of the ITP wrappers) to
 * <code>CREATE COMPONENT 'name' JSCRIPT 'content' [MODEL 'model']</code>.
 */
public class CustomComponent2VQLConverter implements VDBObject2VQLConverter {

    /**
     * Fixed at construction; when true, escaping is forced on whatever the options map says.
     */
    private final boolean generateProperties;

    public CustomComponent2VQLConverter() {
        this(false);
    }

    /**
     * @param generateProperties <code>true</code> when VQL properties are generated.
     */
    public CustomComponent2VQLConverter(boolean generateProperties) {
        this.generateProperties = generateProperties;
    }

    @Override
    public List<String> toVQL(VDBObject vo, boolean drop, boolean replace, boolean owner,
            HashMap<String, String> options) throws InvalidVDBObjectException {
        return toVQL(vo, drop, replace, owner, options, null, null);
    }

    @Override
    public List<String> toVQL(VDBObject vo, boolean drop, boolean replace, boolean owner,
            HashMap<String, String> options, VQLPropertiesVO properties, String database)
            throws InvalidVDBObjectException {
        if (!(vo instanceof CustomComponentVO)) {
            throw new InvalidVDBObjectException(vo, "Object is not a CustomComponentVO object");
        }
        CustomComponentVO component = (CustomComponentVO) vo;
        // Either source is enough to enable escaping, so a converter built with true cannot have
        // escaping turned off for a single call.
        boolean escape = this.generateProperties || VDBObject2VQLConverterUtil.isGenerateProperties(options);
        String name = UtilConverter.surroundAndEscapeITPWrapperLiteral(component.getName(), escape);
        List<String> result = new LinkedList<String>();
        // DROP is added before CREATE, so a caller running the list in order removes the component
        // before recreating it; unlike the jar and map converters this drop has no IF EXISTS.
        if (drop) {
            result.add("DROP COMPONENT " + name);
        }
        StringBuilder vql = new StringBuilder("CREATE").append(replace ? " OR REPLACE" : "").append(" COMPONENT ")
                .append(name).append(" JSCRIPT ")
                .append(UtilConverter.surroundAndEscapeITPWrapperLiteral(component.getContent(), escape));
        // A null model omits the MODEL clause; the content has no such check and goes to the
        // escaper as it is.
        if (component.getModel() != null) {
            vql.append(" MODEL ")
                    .append(UtilConverter.surroundAndEscapeITPWrapperLiteral(component.getModel(), escape));
        }
        result.add(vql.toString());
        return result;
    }
}
