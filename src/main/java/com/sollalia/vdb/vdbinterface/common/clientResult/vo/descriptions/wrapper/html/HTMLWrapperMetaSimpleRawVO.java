/*
 * Describes one HTML scalar field with a case-sensitivity flag, an optional regular expression and
 * a list of literal text values. The type defaults to String unless one is passed in.
 * getCloneInstance builds a copy that carries the type, flag and expression and gets a new list
 * holding the same values. toString puts name, expression, search status and values on one line.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.html;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HTMLWrapperMetaSimpleRawVO extends WrapperMetaSimpleRawVO implements HTMLWrapperMetaRawValueVO
{
	protected static final long serialVersionUID = 3257001047145787697L;
  protected boolean sensitive = false;
  /**
   * Starts empty, but setTextValues can replace it with null or with the caller's own list, which
   * is stored without copying.
   */
  protected List textValues = new ArrayList();
  protected String  regexp = null;

  public HTMLWrapperMetaSimpleRawVO()
  {
    super();
    setType(String.class);
  }

  public HTMLWrapperMetaSimpleRawVO(Class type)
  {
    super();
    setType(type);
  }

  protected WrapperMetaSimpleRawVO getCloneInstance()
  {
    HTMLWrapperMetaSimpleRawVO clone = new HTMLWrapperMetaSimpleRawVO(getType());
    clone.setSensitive(this.sensitive);
    clone.setRegexp(this.regexp);
    // Copies only the list container, so adding to the copy's list leaves this one unchanged,
    // while the elements themselves are shared.
    clone.setTextValues((this.textValues != null) ? new ArrayList(this.textValues) : null);
    return clone;
  }

  public List getTextValues()
  {
    return this.textValues;
  }

  public void setTextValues(List textValues)
  {
    this.textValues = textValues;
  }

  public void addTextValue(String value)
  {
    if (this.textValues == null)
      this.textValues = new ArrayList();
    this.textValues.add(value);
  }

  public String getRegexp()
  {
    return regexp;
  }

  public void setRegexp(String regexp)
  {
    this.regexp = regexp;
  }

  public boolean isSensitive()
  {
    return sensitive;
  }

  public void setSensitive(boolean sensitive)
  {
    this.sensitive = sensitive;
  }

  public String getClassName()
  {
    return this.getClass().getName();
  }

  public String toString()
  {
    String ret = getName() +
                 ((getRegexp() != null) ? (" \"" + getRegexp() + "\"") : "") +
                 (this.isSearchStatus() ? ((this.isMandatoryStatus()) ? " (OBL)" : " (OPT)") : "");
    // Example: name q, regexp [0-9]+, a mandatory search field and values a and b give q "[0-9]+"
    // (OBL) ("a","b").
    if ((this.textValues != null) && (this.textValues.size() > 0))
    {
      ret += " (";
      for (Iterator iterator = this.textValues.iterator(); iterator.hasNext(); )
      {
        ret += "\"" + iterator.next().toString() + "\"";
        if (iterator.hasNext())
          ret += ",";
      }
      ret += ")";
    }
    return ret;
  }
}
