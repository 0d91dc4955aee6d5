/*
 * Turns a web-service type description into a short display name: a caller dispatches one of the
 * three visite overloads, which overwrites result, then reads it with getResult before the next
 * visit.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws.visitor;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws.WsArrayTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws.WsRegisterTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws.WsSimpleTypeVO;

public class WsTypeVOToStringVisitor implements WsTypeVOVisitor {
    public String result;

    public String getResult() {
	return result;
    }

    public void setResult(String result) {
	this.result = result;
    }

    public void visite(WsSimpleTypeVO vo) {
	result = vo.getXmlType().getLocalPart();
    }

    public void visite(WsArrayTypeVO vo) {
	result = "Array of ";
	// For arrays of simple elements the element type comes from the first field of the register,
	// which must exist and be a WsSimpleTypeVO, e.g. local part int gives Array of int.
	if (vo.isSimpleType()) {
	    WsSimpleTypeVO vo1 = (WsSimpleTypeVO) vo.getRegister()
		    .getFieldsList().get(0);
	    result += vo1.getXmlType().getLocalPart();
	} else {
	    result += vo.getRegister().getName();
	}
    }

    public void visite(WsRegisterTypeVO vo) {
	result = vo.getName();
    }
}
