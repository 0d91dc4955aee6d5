/*
 * Stands for the PortletJSR168 widget type, which holds nothing but its type name, so clone just
 * builds a new instance.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.widgetconfig;

public class PortletJSR168TypeVO extends WidgetTypeVO {

  protected static final long serialVersionUID = -823058766746094784L;

  public static final String PORTLET_JSR_168 = "PortletJSR168";

  public PortletJSR168TypeVO() {
    super(PORTLET_JSR_168);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return new PortletJSR168TypeVO();
  }

}
