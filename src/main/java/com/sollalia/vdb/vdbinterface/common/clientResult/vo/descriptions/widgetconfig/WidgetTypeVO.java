/*
 * Base for the widget type entries that WidgetConfigVO keeps in its types list, each identified by
 * a type name fixed at construction. hashCode and equals use only the class and that name, and
 * toString returns the bare name. clone is abstract, so each subclass must build its own copy.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.widgetconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public abstract class WidgetTypeVO extends VDBObject {

  protected static final long serialVersionUID = 1604918471115797611L;


  private String typeName;

  protected WidgetTypeVO(final String typeName) {
    this.typeName = typeName;
  }


  public String getTypeName() {
    return this.typeName;
  }

  /*
   * hashCode and equals methods.
   */

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.typeName == null) ? 0 : this.typeName.hashCode());
    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Because classes must match exactly, two different subclasses never match even if they share
    // a type name.
    if (getClass() != obj.getClass()) {
      return false;
    }
    final WidgetTypeVO other = (WidgetTypeVO) obj;
    if (this.typeName == null) {
      if (other.typeName != null) {
        return false;
      }
    } else if (!this.typeName.equals(other.typeName)) {
      return false;
    }
    return true;
  }

  /*
   * Clone.
   */

  @Override
  abstract public Object clone() throws CloneNotSupportedException;

  /*
   * Other methods.
   */

  @Override
  public String toString() {
    return this.typeName;
  }


}
