/*
 * Describes the PortletJSR286 widget type, which adds one flag, publishCustomTableEventEnabled, to
 * the type name kept by WidgetTypeVO. Its toString, clone, hashCode and equals each build on the
 * base behaviour, so the flag is printed, copied and counted in identity. The flag is false until
 * set.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.widgetconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

public class PortletJSR286TypeVO extends WidgetTypeVO {

  protected static final long serialVersionUID = 195944681917677325L;

  public static final String PORTLET_JSR_286 = "PortletJSR286";

  private boolean publishCustomTableEventEnabled;


  public PortletJSR286TypeVO() {
    super(PORTLET_JSR_286);
  }


  public boolean getPublishCustomTableEventEnabled() {
    return this.publishCustomTableEventEnabled;
  }

  public void setPublishCustomTableEventEnabled(boolean publishCustomTableEventEnabled) {
    this.publishCustomTableEventEnabled = publishCustomTableEventEnabled;
  }

  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder();
    // With the flag set, the result is the type name PortletJSR286, a colon, PrintUtils.LINE, two
    // PrintUtils.TAB values, then "Publish Custom Table Event Enabled: true".
    builder.append(super.toString()).append(':').append(PrintUtils.LINE).append(PrintUtils.TAB).append(PrintUtils.TAB)
    .append("Publish Custom Table Event Enabled: ").append(this.publishCustomTableEventEnabled);

    return builder.toString();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Builds a fresh instance instead of calling super.clone(). The constructor already restores
    // the type name, so only the flag has to be copied across.
    final PortletJSR286TypeVO newObject = new PortletJSR286TypeVO();
    newObject.setPublishCustomTableEventEnabled(this.publishCustomTableEventEnabled);
    return newObject;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    // Adds 1231 for true and 1237 for false on top of the base hash of typeName, so two instances
    // that differ only in the flag get different hashes.
    result = prime * result + (this.publishCustomTableEventEnabled ? 1231 : 1237);
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // super.equals already rejects null, a different class and a different typeName, so past this
    // point obj is a non-null instance of this same class.
    if (!super.equals(obj)) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final PortletJSR286TypeVO other = (PortletJSR286TypeVO) obj;
    if (this.publishCustomTableEventEnabled != other.publishCustomTableEventEnabled) {
      return false;
    }

    return true;
  }
}
