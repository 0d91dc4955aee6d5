/*
 * Declares a visitor over value objects, with one visite overload for each of twelve concrete
 * value types. Each overload returns nothing and may fail with the checked
 * ValueVOVisitorException. An implementation must therefore keep whatever it builds in its own
 * state and expose it separately.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BlobVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DateVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DecimalVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DoubleVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.FloatVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.IntVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.LongVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.XmlVO;

public interface ValueVOVisitor {


    /**
     * Java picks the overload at compile time from the argument's declared type, so a caller must
     * hold the value as one of these concrete classes.
     */
    public void visite(BlobVO xsValueVO) throws ValueVOVisitorException;

    public void visite(BooleanVO xsValueVO) throws ValueVOVisitorException;

    public void visite(DateVO xsValueVO) throws ValueVOVisitorException;

    public void visite(DoubleVO xsValueVO) throws ValueVOVisitorException;

    public void visite(DecimalVO xsValueVO) throws ValueVOVisitorException;

    public void visite(FloatVO xsValueVO) throws ValueVOVisitorException;

    public void visite(IntVO xsValueVO) throws ValueVOVisitorException;

    public void visite(LongVO xsValueVO) throws ValueVOVisitorException;

    public void visite(TextVO xsValueVO) throws ValueVOVisitorException;

    public void visite(XmlVO xsValueVO) throws ValueVOVisitorException;

    public void visite(RegisterVO xsValueVO) throws ValueVOVisitorException;

    /**
     * Every implementer must supply all twelve overloads, so adding a value type here means
     * changing each implementation.
     */
    public void visite(ArrayVO xsValueVO) throws ValueVOVisitorException;

}
