/*
 * Describes one wrapper: its inherited name, a type string, owner, folder, data source name and
 * database, two source configurations, the last modifying user, an incomplete flag and the output
 * schema as a root register node. Apart from toString, the class only stores and returns these
 * values. The key and index accessors report nothing at this level.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common.SourceConfigurationVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jar.JarVO;

import java.util.LinkedHashMap;
import java.util.List;

public class WrapperVO extends VDBObject {
   protected static final long serialVersionUID = 3257572784686249782L;
   private String type;
   /**
    * Root of the output schema tree. toString prints it through the register node's own toString.
    */
   private WrapperMetaRegisterRawVO metadata;
   private String dataSourceName;
   private String dataSourceDatabase;
   private SourceConfigurationVO modifiedSourceConfigurationVO;
   private SourceConfigurationVO sourceConfigurationVO;
   private String owner;
   private String folder = null;
   private String lastModificationUser;
   private boolean incomplete = false;

   public void setType(String type) {
      this.type = type;
   }

   public String getType() {
      return this.type;
   }

   public WrapperMetaRegisterRawVO getMetadata() {
      return this.metadata;
   }

   public void setMetadata(WrapperMetaRegisterRawVO metadata) {
      this.metadata = metadata;
   }

   public String getDataSourceName() {
      return this.dataSourceName;
   }

   public void setDataSourceName(String dataSourceName) {
      this.dataSourceName = dataSourceName;
   }

   public String getDataSourceDatabase() {
      return this.dataSourceDatabase;
   }

   public void setDataSourceDatabase(String dataSourceDatabase) {
      this.dataSourceDatabase = dataSourceDatabase;
   }

   public SourceConfigurationVO getSourceConfigurationVO() {
      return this.sourceConfigurationVO;
   }

   public void setSourceConfigurationVO(SourceConfigurationVO sourceConfigurationVO) {
      this.sourceConfigurationVO = sourceConfigurationVO;
   }

   public SourceConfigurationVO getModifiedSourceConfigurationVO() {
      return this.modifiedSourceConfigurationVO;
   }

   public void setModifiedSourceConfigurationVO(SourceConfigurationVO modifiedSourceConfigurationVO) {
      this.modifiedSourceConfigurationVO = modifiedSourceConfigurationVO;
   }

   public String getOwner() {
      return this.owner;
   }

   public void setOwner(String owner) {
      this.owner = owner;
   }

   public String getLastModificationUser() {
      return this.lastModificationUser;
   }

   public void setLastModificationUser(String lastModificationUser) {
      this.lastModificationUser = lastModificationUser;
   }

   public String getFolder() {
      return this.folder;
   }

   public void setFolder(String folder) {
      this.folder = folder;
   }

   /**
    * No key or index information exists at this level. The getters return null and hasPrimaryKey
    * and hasIndexes return false, so callers should check the has methods before using the
    * getters.
    */
   public WrapperConstraintVO getPrimaryKey() {
      return null;
   }

   public LinkedHashMap<String, WrapperFKVO> getForeignKeys() {
      return null;
   }

   public LinkedHashMap<String, WrapperIndexVO> getIndexes() {
      return null;
   }

   public boolean hasPrimaryKey() {
      return false;
   }

   public boolean hasIndexes() {
      return false;
   }

   public List<JarVO> getJars() {
      return null;
   }

   public void setJars(List jars) {
   }

   /**
    * Puts name, type, owner and data source name each in quotes on its own line, then the metadata
    * text. Null values print as "null".
    */
   @Override
   public String toString() {
      StringBuilder sBuilder = new StringBuilder();
      sBuilder.append("Wrapper name: '").append(this.getName()).append("'")
            .append("\nType: '").append(this.getType()).append("'")
            .append("\nOwner: '").append(this.getOwner()).append("'")
            .append("\nDataSource Name: '").append(this.getDataSourceName()).append("'")
            .append("\nOutput Schema '").append(this.getMetadata());
      return sBuilder.toString();
   }

   public boolean isIncomplete() {
      return this.incomplete;
   }

   public void setIncomplete(boolean incomplete) {
      this.incomplete = incomplete;
   }
}
