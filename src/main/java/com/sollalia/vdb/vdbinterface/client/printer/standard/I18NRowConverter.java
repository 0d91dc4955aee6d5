/*
 * Row converter that can also take internationalization settings. StandardPrinter calls
 * configureI18NRow when a MessageResult carries an I18nVO and its row converter implements this
 * interface. The settings therefore apply only to rows converted after that message has been
 * processed.
 */
package com.sollalia.vdb.vdbinterface.client.printer.standard;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.I18nVO;

/**
 * 能处理以下消息的转换器{@link com.sollalia.vdb.vdbinterface.client.printer.standard.RowConverter}：
 * <ul>
 * <li>{@link com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.I18nVO}</li>
 * </ul>
 * {@link com.sollalia.vdb.vdbinterface.client.printer.standard.StandardPrinter}
 * 收到该消息时调用 {@link #configureI18NRow(I18nVO)}，以便转换器按照国际化设置（语言、国家、时区、
 * 数字和日期格式）转换每一行。
 * <p>
 * 常量为国际化参数所使用的键。
 */
public interface I18NRowConverter extends RowConverter {

    public static final String LANGUAGE = "language";
    public static final String COUNTRY = "country";
    public static final String TIMEZONE = "timezone";
    /**
     * The DOUBLE_ and SIZE_ keys form two parallel sets, each with a decimal position, a decimal
     * separator and a group separator.
     */
    public static final String DOUBLE_DECIMAL_POSITION = "doubledecimalposition";
    public static final String DOUBLE_DECIMAL_SEPARATOR = "doubledecimalseparator";
    public static final String DOUBLE_GROUP_SEPARATOR = "doublegroupseparator";
    public static final String SIZE_DECIMAL_POSITION = "sizedecimalposition";
    public static final String SIZE_DECIMAL_SEPARATOR = "sizedecimalseparator";
    public static final String SIZE_GROUP_SEPARATOR = "sizegroupseparator";
    public static final String SIZE_UNITS = "sizeunits";
    public static final String DATE_PATTERN = "datepattern";


    /**
     * The printer passes the same I18nVO object held in the message result.
     */
    public void configureI18NRow(I18nVO i18nvo);
}
