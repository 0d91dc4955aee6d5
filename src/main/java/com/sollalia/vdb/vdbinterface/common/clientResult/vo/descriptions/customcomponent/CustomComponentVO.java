/*
 * Holds a custom component's name, content and optional model as a value object. It renders them
 * as text and turns itself into XML through the shared Serializer. The name lives in this class's
 * own componentName field, because getName and setName override the inherited accessors. serialize
 * catches each of the three checked exceptions the serializer can throw, logs it, and falls back
 * to an empty string.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.customcomponent;

import com.sollalia.util.serialize.xml.Serializer;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.beans.IntrospectionException;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * <p>Represents a custom component.</p>
 */
public class CustomComponentVO extends VDBObject{

    /**
     * <p>The component name.</p>
     */
    private String componentName = null;
    /**
     * <p>The content of the component.</p>
     */
    private String content = null;
    /**
     * <p>The model of the component.</p>
     */
    private String model = null;

    private static final long serialVersionUID = 7828460373173768914L;

    private static final Logger logger = Logger.getLogger(CustomComponentVO.class);

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String getName() {
        return componentName;
    }
    @Override
    public void setName(String componentName) {
        this.componentName = componentName;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // For example, name "c1", content "x" and model "m" give "custom component name:c1, custom
        // component content:x)custom component model:m"; the model text follows the closing
        // parenthesis with no separator.
        StringBuilder str = new StringBuilder("custom component name:"+getName()+", "+
                "custom component content:"+getContent()+")");
        // The model is optional, and when it is null the whole model part is left out of the text.
        if (model != null) {
            str.append("custom component model:");
            str.append(model);
        }

        return str.toString();
    }


    public String serialize(){
        try {
            return Serializer.serialize(this);
        } catch (IOException e) {
            logger.error("Error serializing custom component ",e);
        } catch (SAXException e) {
            logger.error("Error serializing custom component ",e);
        } catch (IntrospectionException e) {
            logger.error("Error serializing custom component ",e);
        }

        // Reached only after one of the caught exceptions, so callers get an empty string instead
        // of an exception and must check for it if they need to detect failure.
        return "";
    }
}
