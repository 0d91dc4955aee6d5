/*
 * Describes one connection filter as a node in a singly linked chain: each node holds its
 * implementation class name, its VQL name, a list of parameter objects, and a link to the next
 * filter, or null at the end. The clone method walks the chain recursively, so the copy gets its
 * own filter nodes and parameter objects, while parameter values are still shared by reference.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.ArrayList;
import java.util.List;

public class ConnectionFilterVO extends VDBObject {

	/**
	 * SVUID
	 */
	protected static final long serialVersionUID = -3696173569172427717L;
	/**
	 * Class-name and VQL-name constants come in matching pairs, one pair for each filter kind:
	 * custom, decrypt, zip and gzip decompression.
	 */
	public static String CUSTOM_CLASS_NAME = "CustomConnectionFilter";
	public static String CRYPT_CLASS_NAME = "CryptConnectionFilter";
	public static String DECOMPRESSZIP_CLASS_NAME = "DeCompressZipConnectionFilter";
	public static String DECOMPRESSGZIP_CLASS_NAME = "DeCompressGZipConnectionFilter";

	public static String CRYPT_VQL_NAME = "DECRYPT";
	public static String DECOMPRESSZIP_VQL_NAME = "UNZIP";
	public static String DECOMPRESSGZIP_VQL_NAME = "GUNZIP";
	public static String CUSTOM_VQL_NAME = "CUSTOM";

    /**
     * Next filter, null if no next filter
     */
    private ConnectionFilterVO nextFilterVO;

    /**
     * List of ConnectionFilterParamVO, containing the parameters of this filter
     */
    private List<ConnectionFilterParamVO> parameters;

    /**
     * Actual CLass Name
     */
    private String connectionFilterClassName;
    
    /**
     * VQL Name
     */
    private String vqlName;
    
    public ConnectionFilterVO getNextFilterVO() {
        return this.nextFilterVO;
    }

    public void setNextFilterVO(final ConnectionFilterVO nextFilterVO) {
        this.nextFilterVO = nextFilterVO;
    }
    
    public List<ConnectionFilterParamVO> getParameters() {
        return this.parameters;
    }

    public void setParameters(final List<ConnectionFilterParamVO> parameters) {
        this.parameters = parameters;
    }

    public String getConnectionFilterClassName() {
        return this.connectionFilterClassName;
    }

    public void setConnectionFilterClassName(
            final String connectionFilterClassName) {
        this.connectionFilterClassName = connectionFilterClassName;
    }
    
    public String getVqlName() {
        return this.vqlName;
    }

    public void setVqlName(final String vqlName) {
        this.vqlName = vqlName;
    }    

	@Override
	public ConnectionFilterVO clone() {
		ConnectionFilterVO connectionFilterVOClone = null;
		try {
			// If the superclass refuses to clone, a fresh instance is used and only the fields set
			// below are carried over.
			connectionFilterVOClone = (ConnectionFilterVO) super.clone();
		} catch (CloneNotSupportedException e) {
			// fall back to a fresh instance
			connectionFilterVOClone = new ConnectionFilterVO();
		}
		connectionFilterVOClone.setVqlName(this.vqlName);
		connectionFilterVOClone.setConnectionFilterClassName(this.connectionFilterClassName);
        // This step clones the rest of the chain recursively, so the recursion depth equals the
        // number of filters after this one.
        if (this.nextFilterVO != null) {
            connectionFilterVOClone.setNextFilterVO(this.nextFilterVO
                    .clone());
        }
        // A null list stays null in the copy; otherwise the copy gets a new list of cloned
        // parameters, so adding to either list leaves the other unchanged.
        if (this.parameters != null) {
            List<ConnectionFilterParamVO> parameters = new ArrayList<ConnectionFilterParamVO>(
                    this.parameters.size());

            for (ConnectionFilterParamVO connectionFilterParamVOEntry : this.parameters) {
                parameters.add(connectionFilterParamVOEntry.clone());
            }
            connectionFilterVOClone.setParameters(parameters);
        }
		return connectionFilterVOClone;
	}
	
}
