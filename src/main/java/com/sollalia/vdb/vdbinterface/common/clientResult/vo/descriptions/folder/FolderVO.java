/*
 * Describes a folder by its name, numeric folder and parent identifiers, a description, a
 * properties object and a path string. The path is what identifies a folder: equals and compareTo
 * look only at it, so two folders with different ids but the same path are equal and sort
 * together. clone builds a new FolderVO holding the same field values.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.folder;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class FolderVO extends VDBObject implements Comparable
{

    private static final long serialVersionUID = -438645962987700175L;

    /* Folder identification */
    private String  name           = null;
    private Integer parentID       = null;
    private Integer folderId       = null;
    private String  elementDescription;
    private ElementPropertiesVO elementProperties;
    private String  path           = null;

    /**
     * The name lives in this class's own field, and both getName and setName are overridden to use
     * it rather than the parent's.
     */
    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    public Integer getParentID()
    {
        return parentID;
    }

    public void setParentID(Integer parentID)
    {
        this.parentID = parentID;
    }

    public Integer getFolderId()
    {
        return folderId;
    }

    public void setFolderId(Integer folderId)
    {
        this.folderId = folderId;
    }

    public String getElementDescription()
    {
        return elementDescription;
    }

    public void setElementDescription(String elementDescription)
    {
        this.elementDescription = elementDescription;
    }

    public ElementPropertiesVO getElementProperties()
    {
        return elementProperties;
    }

    public void setElementProperties(ElementPropertiesVO elementProperties)
    {
        this.elementProperties = elementProperties;
    }

    public String getPath()
    {
        return this.path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    @Override
    public String toString()
    {
        // Output looks like folder name:sales (/a/sales), and " 'text'" is appended only when a
        // description is set.
        StringBuffer buffer = new StringBuffer("folder name:" + getName()
                + " (" + getPath() + ")");
        if(getElementDescription() != null)
        {
            buffer.append(" ").append("'").append(
                getElementDescription()).append("'");
        }

        return buffer.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof FolderVO))
        {
            return false;
        }
        final FolderVO folder = (FolderVO) obj;
        if (getPath().equals(folder.getPath()))
        {
            return true;
        }

        return false;
    }

    @Override
    public int compareTo(Object o)
    {
        int result = 0;

        if (o instanceof FolderVO)
        {
            FolderVO folder = (FolderVO)o;
            String folderPath = folder.getPath();
            // Ordering is String.compareTo on the two paths, so it is case-sensitive and goes
            // character by character: "/a/B" sorts before "/a/b".
            result = this.path.compareTo(folderPath);
        }

        return result;
    }

    @Override
    public FolderVO clone()
    {
        FolderVO newFolder = new FolderVO();
        newFolder.setName(this.name);
        newFolder.setParentID(this.parentID);
        newFolder.setFolderId(this.folderId);
        newFolder.setElementDescription(this.elementDescription);
        // The properties object is shared with the copy, not cloned, so a change made to it
        // through either folder shows in both.
        newFolder.setElementProperties(this.elementProperties);
        newFolder.setPath(this.path);

        return newFolder;
    }

}
