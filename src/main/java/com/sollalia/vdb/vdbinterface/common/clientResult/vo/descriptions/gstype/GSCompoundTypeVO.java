package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype;

/**
 * Root interface for GS compound types (registers and arrays).
 */
public interface GSCompoundTypeVO extends GSTypeVO {

}
