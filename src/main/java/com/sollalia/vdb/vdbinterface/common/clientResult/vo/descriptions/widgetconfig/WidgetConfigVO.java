/*
 * Holds the configuration of a widget: display text, a folder, the element and database to publish
 * with its kind, chunk, timeout and pool settings, help-mode options, element properties, and a
 * list of WidgetTypeVO entries for the widget types to build. Values come in through setters and
 * addTypesConfig. The number-like settings stay raw strings that nothing here parses. hashCode and
 * equals build identity from the name held by the superclass plus the fields they list. clone goes
 * through cloneConfig, which gives the copy its own types list and a cloned ElementPropertiesVO.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.widgetconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class WidgetConfigVO extends VDBObject implements Cloneable {

  protected static final long serialVersionUID = -5037692719082573369L;

  /**
   * Kind of the element named by elementToPublish; held in elementToPublishType and printed by
   * toString.
   */
  public static enum ElementToPublishType {
    VIEW, STOREDPROCEDURE
  }

  /**
   * Names the fifteen simple settings, in field declaration order and spelled as the fields. It
   * leaves out the name, the types list and the element properties. Because it comes from
   * Arrays.asList, the list is fixed-size, and any add or remove throws
   * UnsupportedOperationException.
   */
  public static final List<String> queryParameters = Arrays.asList("displayName", "description", "folder",
      "elementToPublish", "elementToPublishDatabase", "elementToPublishType", "chunkSize", "chunkTimeout",
      "queryTimeout", "poolEnabled", "poolInitSize", "poolMaxActive", "i18n", "helpModeEnabled",
      "customizedHelpModeContents");

  public static final String PUBLIC_PORTLET_CACHE_SCOPE = "public"; //$NON-NLS-1$
  public static final String PRIVATE_PORTLET_CACHE_SCOPE = "private"; //$NON-NLS-1$




  /**
   * These match PortletJSR168TypeVO.PORTLET_JSR_168 and PortletJSR286TypeVO.PORTLET_JSR_286.
   * WebPartTypeVO takes its type name from WEB_PART here, so changing it changes that type's name,
   * hash and equality.
   */
  public static final String PORTLET_JSR_168 = "PortletJSR168";
  public static final String PORTLET_JSR_286 = "PortletJSR286";
  public static final String WEB_PART = "WebPart";


  private String displayName;
  private String description;
  private String folder;
  /**
   * Null until setTypesConfig or the first addTypesConfig. A null list and an empty one are not
   * equal under equals.
   */
  private List<WidgetTypeVO> typesConfig;
  private String elementToPublish;
  private String elementToPublishDatabase;
  private ElementToPublishType elementToPublishType;
  /**
   * Chunk, timeout and pool sizes are kept as text, so any string, empty or null is accepted
   * without a number check.
   */
  private String chunkSize;
  private String chunkTimeout;
  private String queryTimeout;
  private boolean poolEnabled;
  private String poolInitSize;
  private String poolMaxActive;
  private String i18n;
  private boolean helpModeEnabled;
  private String customizedHelpModeContents;

  private ElementPropertiesVO elementProperties;


  /**
   * Leaves the name and display name null, like every other field until it is set.
   */
  public WidgetConfigVO() {
    this(null, null);
  }

  public WidgetConfigVO(final String name, final String displayName) {
    // The name lives in the superclass and is read back through getName in hashCode, equals and
    // toString.
    super.setName(name);
    this.displayName = displayName;
  }


  public String getDisplayName() {
    return this.displayName;
  }
  public void setDisplayName(final String displayName) {
    this.displayName = displayName;
  }

  public String getDescription() {
    return this.description;
  }
  public void setDescription(final String description) {
    this.description = description;
  }

  /**
   * Returns the live list, not a copy, so a caller's changes show up in this object's hash and
   * equality. It may be null.
   */
  public List<WidgetTypeVO> getTypesConfig() {
    return this.typesConfig;
  }

  /**
   * Creates the list on first use so callers can add without a null check. Duplicates and order of
   * addition are kept, and equals compares the list in order.
   */
  public void addTypesConfig(final WidgetTypeVO typeConfig) {
    if (this.typesConfig == null) {
      this.typesConfig = new ArrayList<WidgetTypeVO>();
    }
    this.typesConfig.add(typeConfig);
  }

  /**
   * Stores the caller's list itself, so a later addTypesConfig appends to that same list. Passing
   * an unmodifiable list would make such an add throw.
   */
  public void setTypesConfig(final List<WidgetTypeVO> typesConfig) {
    this.typesConfig = typesConfig;
  }

  public String getElementToPublish() {
    return this.elementToPublish;
  }
  public void setElementToPublish(final String elementToPublish) {
    this.elementToPublish = elementToPublish;
  }

  public String getElementToPublishDatabase() {
    return this.elementToPublishDatabase;
  }
  public void setElementToPublishDatabase(final String elementToPublishDatabase) {
    this.elementToPublishDatabase = elementToPublishDatabase;
  }

  public String getChunkSize() {
    return this.chunkSize;
  }
  public void setChunkSize(final String chunkSize) {
    this.chunkSize = chunkSize;
  }

  public String getChunkTimeout() {
    return this.chunkTimeout;
  }
  public void setChunkTimeout(final String chunkTimeout) {
    this.chunkTimeout = chunkTimeout;
  }

  public String getQueryTimeout() {
    return this.queryTimeout;
  }
  public void setQueryTimeout(final String queryTimeout) {
    this.queryTimeout = queryTimeout;
  }

  public boolean getPoolEnabled() {
    return this.poolEnabled;
  }
  public void setPoolEnabled(final boolean poolEnabled) {
    this.poolEnabled = poolEnabled;
  }

  public String getPoolInitSize() {
    return this.poolInitSize;
  }
  public void setPoolInitSize(final String poolInitSize) {
    this.poolInitSize = poolInitSize;
  }

  public String getPoolMaxActive() {
    return this.poolMaxActive;
  }
  public void setPoolMaxActive(final String poolMaxActive) {
    this.poolMaxActive = poolMaxActive;
  }

  public String getI18n() {
    return this.i18n;
  }
  public void setI18n(final String i18n) {
    this.i18n = i18n;
  }

  public boolean getHelpModeEnabled() {
    return this.helpModeEnabled;
  }
  public void setHelpModeEnabled(final boolean helpModeEnabled) {
    this.helpModeEnabled = helpModeEnabled;
  }

  public String getCustomizedHelpModeContents() {
    return this.customizedHelpModeContents;
  }
  public void setCustomizedHelpModeContents(final String customizedHelpModeContents) {
    this.customizedHelpModeContents = customizedHelpModeContents;
  }


  public ElementToPublishType getElementToPublishType() {
    return this.elementToPublishType;
  }

  public void setElementToPublishType(final ElementToPublishType elementToPublishType) {
    this.elementToPublishType = elementToPublishType;
  }


  public ElementPropertiesVO getElementProperties() {
    return this.elementProperties;
  }

  public void setElementProperties(final ElementPropertiesVO elementProperties) {
    this.elementProperties = elementProperties;
  }

  public String getFolder() {
    return this.folder;
  }

  public void setFolder(final String transactionFolderFullPath) {
    this.folder = transactionFolderFullPath;
  }

  /*
   * Clone methods.
   */

  protected WidgetConfigVO cloneConfig() throws CloneNotSupportedException {
    // Starts from super.clone(), then swaps in new copies of the two reference fields that can
    // change in place. The String fields can stay shared because strings are immutable.
    final WidgetConfigVO clone = (WidgetConfigVO) super.clone();
    // Null stays null; otherwise the properties are copied through ElementPropertiesVO's own
    // clone.
    clone.setElementProperties(this.elementProperties == null ? null : this.elementProperties.clone());
    // The copy gets its own ArrayList, so adding or removing entries on one object leaves the
    // other alone, but both lists hold the same WidgetTypeVO objects.
    clone.setTypesConfig(this.typesConfig == null ? null : new ArrayList<WidgetTypeVO>(this.typesConfig));

    return clone;
  }

  /*
   * hashCode and equals methods.
   */

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Each step multiplies the running value by 31 and adds one field's hash, with 0 for null.
    // Starting from 1, a null chunkSize gives 31 and a null chunkTimeout then gives 961. The order
    // of steps fixes the result, and a field added to equals must feed in here too.
    result = prime * result + ((this.chunkSize == null) ? 0 : this.chunkSize.hashCode());
    result = prime * result + ((this.chunkTimeout == null) ? 0 : this.chunkTimeout.hashCode());
    result =
        prime * result + ((this.customizedHelpModeContents == null) ? 0 : this.customizedHelpModeContents.hashCode());
    result = prime * result + ((this.description == null) ? 0 : this.description.hashCode());
    result = prime * result + ((this.displayName == null) ? 0 : this.displayName.hashCode());
    result = prime * result + ((getName() == null) ? 0 : getName().hashCode());
    result = prime * result + ((this.elementToPublish == null) ? 0 : this.elementToPublish.hashCode());
    result =
        prime * result + ((this.elementToPublishDatabase == null) ? 0 : this.elementToPublishDatabase.hashCode());
    // Booleans add 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    result = prime * result + (this.helpModeEnabled ? 1231 : 1237);
    result = prime * result + ((this.i18n == null) ? 0 : this.i18n.hashCode());
    result = prime * result + (this.poolEnabled ? 1231 : 1237);
    result = prime * result + ((this.poolInitSize == null) ? 0 : this.poolInitSize.hashCode());
    result = prime * result + ((this.poolMaxActive == null) ? 0 : this.poolMaxActive.hashCode());
    result = prime * result + ((this.queryTimeout == null) ? 0 : this.queryTimeout.hashCode());
    // The list's hash depends on each WidgetTypeVO's hashCode and on their order.
    result = prime * result + ((this.typesConfig == null) ? 0 : this.typesConfig.hashCode());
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
    // Classes must match exactly, so a subclass instance never equals a plain WidgetConfigVO even
    // with the same fields.
    if (getClass() != obj.getClass()) {
      return false;
    }
    final WidgetConfigVO other = (WidgetConfigVO) obj;
    // Each String pair matches when both are null or when equals holds on the non-null one. A null
    // and an empty string do not match.
    if (this.chunkSize == null) {
      if (other.chunkSize != null) {
        return false;
      }
    } else if (!this.chunkSize.equals(other.chunkSize)) {
      return false;
    }
    if (this.chunkTimeout == null) {
      if (other.chunkTimeout != null) {
        return false;
      }
    } else if (!this.chunkTimeout.equals(other.chunkTimeout)) {
      return false;
    }
    if (this.customizedHelpModeContents == null) {
      if (other.customizedHelpModeContents != null) {
        return false;
      }
    } else if (!this.customizedHelpModeContents.equals(other.customizedHelpModeContents)) {
      return false;
    }
    if (this.description == null) {
      if (other.description != null) {
        return false;
      }
    } else if (!this.description.equals(other.description)) {
      return false;
    }
    if (this.displayName == null) {
      if (other.displayName != null) {
        return false;
      }
    } else if (!this.displayName.equals(other.displayName)) {
      return false;
    }
    // The superclass name takes part in identity just like the local fields.
    if (getName() == null) {
      if (other.getName() != null) {
        return false;
      }
    } else if (!getName().equals(other.getName())) {
      return false;
    }
    if (this.elementToPublish == null) {
      if (other.elementToPublish != null) {
        return false;
      }
    } else if (!this.elementToPublish.equals(other.elementToPublish)) {
      return false;
    }
    if (this.elementToPublishDatabase == null) {
      if (other.elementToPublishDatabase != null) {
        return false;
      }
    } else if (!this.elementToPublishDatabase.equals(other.elementToPublishDatabase)) {
      return false;
    }
    if (this.helpModeEnabled != other.helpModeEnabled) {
      return false;
    }
    if (this.i18n == null) {
      if (other.i18n != null) {
        return false;
      }
    } else if (!this.i18n.equals(other.i18n)) {
      return false;
    }
    if (this.poolEnabled != other.poolEnabled) {
      return false;
    }
    if (this.poolInitSize == null) {
      if (other.poolInitSize != null) {
        return false;
      }
    } else if (!this.poolInitSize.equals(other.poolInitSize)) {
      return false;
    }
    if (this.poolMaxActive == null) {
      if (other.poolMaxActive != null) {
        return false;
      }
    } else if (!this.poolMaxActive.equals(other.poolMaxActive)) {
      return false;
    }
    if (this.queryTimeout == null) {
      if (other.queryTimeout != null) {
        return false;
      }
    } else if (!this.queryTimeout.equals(other.queryTimeout)) {
      return false;
    }
    // List equality walks both lists in order using WidgetTypeVO.equals. The same types added in
    // another order make two configs unequal.
    if (this.typesConfig == null) {
      if (other.typesConfig != null) {
        return false;
      }
    } else if (!this.typesConfig.equals(other.typesConfig)) {
      return false;
    }
    return true;
  }

  /*
   * Other methods.
   */

  @Override
  public String toString() {
    // Prints each setting on its own labelled line in a fixed order, with null values shown as the
    // text null. The types list is printed only when it holds at least one entry.
    final StringBuilder builder = new StringBuilder();
    builder.append("Name : ").append(getName()).append(PrintUtils.LINE);
    builder.append("Display name: ").append(this.displayName).append(PrintUtils.LINE);
    builder.append("Description: ").append(this.description).append(PrintUtils.LINE);
    builder.append("Element to publish: ").append(this.elementToPublish).append(PrintUtils.LINE);
    builder.append("Element to publish type: ").append(this.elementToPublishType).append(PrintUtils.LINE);
    builder.append("Chunk size: ").append(this.chunkSize).append(PrintUtils.LINE);
    builder.append("Chunk timeout: ").append(this.chunkTimeout).append(PrintUtils.LINE);
    builder.append("Query timeout: ").append(this.queryTimeout).append(PrintUtils.LINE);
    builder.append("Pool enabled: ").append(this.poolEnabled).append(PrintUtils.LINE);
    builder.append("Pool init Size: ").append(this.poolInitSize).append(PrintUtils.LINE);
    builder.append("Pool max active: ").append(this.poolMaxActive).append(PrintUtils.LINE);
    builder.append("I18N: ").append(this.i18n).append(PrintUtils.LINE);
    builder.append("Help mode enabled: ").append(this.helpModeEnabled).append(PrintUtils.LINE);
    builder.append("Customized help mode contents: ").append(this.customizedHelpModeContents).append(PrintUtils.LINE);
    if (CollectionUtils.isNotEmpty(this.typesConfig)) {
      builder.append("Widget options:").append(PrintUtils.LINE);
      // The entries are handed to PrintUtils.printList together with the LINE, TAB and BLANK
      // constants.
      builder.append(PrintUtils.printList(this.typesConfig, PrintUtils.LINE, PrintUtils.TAB, PrintUtils.BLANK));
    }

    return builder.toString();
  }

  /**
   * Delegates to cloneConfig, which holds the copying steps. Being protected, clone is reachable
   * only from this package and from subclasses.
   */
  @Override
  protected Object clone() throws CloneNotSupportedException {
    return cloneConfig();
  }



}
