/*
 * Stands for the WebPart widget type, holding only the type name WidgetConfigVO.WEB_PART, so clone
 * returns a new instance.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.widgetconfig;

public class WebPartTypeVO extends WidgetTypeVO {

  protected static final long serialVersionUID = 3455504637505845921L;

  public WebPartTypeVO() {
    super(WidgetConfigVO.WEB_PART);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return new WebPartTypeVO();
  }

}
