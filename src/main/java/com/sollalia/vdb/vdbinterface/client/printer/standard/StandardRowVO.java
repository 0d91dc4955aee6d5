package com.sollalia.vdb.vdbinterface.client.printer.standard;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Representa un resultado por fila, indexado por nombre de campo.
 */
public class StandardRowVO {
    /**
     * Almacena los pares [campo, valor] como {@link ValueVO}
     * de una fila de datos.
     */
    private Map values = new HashMap() {
        /* Las búsquedas con una clave String se hacen con la clave en minúsculas */
        @Override
        public Object get(Object key) {
            // String keys are lower-cased on lookup to match how addValue stores them, so
            // getValue("NAME") finds "name". Other map methods, such as containsKey, are not
            // overridden and stay case-sensitive.
            return super.get(key instanceof String && key != null ? ((String) key).toLowerCase() : key);
        }
    };

    /**
     * Agrega un valor al campo del mapa si el nombre del campo no es nulo.
     *
     * @param key Nombre del campo
     * @param value Valor nuevo.
     */
    public void addValue(String key, ValueVO value) {
        if (key != null) {
            // Two fields that differ only in case share one entry, and the later value replaces
            // the earlier one. A null value is stored as it is.
            this.values.put(key.toLowerCase(), value);
        }
    }

    /**
     * Obtiene todos los datos, es decir, el mapa completo.
     *
     * @return Map
     */
    public Map getValues() {
        // Returns the internal map itself, so changes made by the caller affect this row.
        return this.values;
    }

    /**
     * Obtiene el valor del campo <i>key</i>
     *
     * @param key Nombre del valor a buscar
     * @return {@link ValueVO}
     */
    public ValueVO getValue(String key) {
        ValueVO result = null;
        if (key != null) {
            result = (ValueVO) this.values.get(key);
        }
        return result;
    }

    /**
     * Información para el log.
     *
     * @return String
     */
    @Override
    public String toString() {
        Set keys = this.values.keySet();
        Iterator it = keys.iterator();
        String key = null;
        String out = new String("{");
        while (it.hasNext()) {
            key = (String) it.next();
            // HashMap iteration gives no fixed field order. Each pair is preceded by a space, e.g.
            // "{ id:1 name:x}".
            out = out + " " + key + ":" + this.values.get(key);
        }

        return out + "}";
    }
}
