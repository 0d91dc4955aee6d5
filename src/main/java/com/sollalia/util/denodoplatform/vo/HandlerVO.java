/*
 * Describes a handler class to run, with its installation stage, a min/max VersionVO range, an
 * extra classpath and a list of string arguments. The stage is only filled through setStage, so
 * the full constructor leaves it null. toString prints every field, nulls included.
 */
package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reference to a class that performs a custom action during the installation of the update or patch.
 * 
 */
public class HandlerVO implements Serializable {

    private String className;

    private String stage;

    private VersionVO minVersion;

    private VersionVO maxVersion;

    private String classpath;

    private List args;
    
    public HandlerVO(){
    	super();
    	args = new ArrayList();
    }

    /**
     * Stores the given args list by reference, without trimming its entries as addArg does;
     * classpath and the version range are also stored exactly as passed.
     */
    public HandlerVO(String className, VersionVO minVersion, VersionVO maxVersion, String classpath,
            List args, String libDir, String confPath) {
        super();
        this.className = className;

        this.minVersion = minVersion;
        this.maxVersion = maxVersion;

        this.classpath = classpath;
        this.args = args;
    }

    public String getHandlerClass() {
        return className;
    }

    public void setHandlerClass(String className) {
        this.className = className;
    }

    public VersionVO getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(VersionVO maxVersion) {
        this.maxVersion = maxVersion;
    }

    public VersionVO getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(VersionVO minVersion) {
        this.minVersion = minVersion;
    }

    public String toString() {
        return "Handler: class=" + className + " stage=" + stage + " minVersion="
                + minVersion + " maxVersion=" + maxVersion + "  classpath="
                + classpath + "  args=" + args;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getClasspath() {
        return classpath;
    }

    public void setClasspath(String classpath) {
        this.classpath = classpath;
    }

    public List getArgs() {
        return args;
    }

    public void setArgs(List args) {
        this.args = args;
    }

    /**
     * Trims each argument before storing it, so the argument must be non-null; for example
     * addArg(" -v ") stores "-v". The list is created first when it is null, so adding works even
     * after setArgs(null).
     */
    public void addArg(String arg) {
        if (args == null)
            args = new ArrayList();
        this.args.add(arg.trim());
    }

}
