/*
 * Adds a tuple root string to the wrapper description, null until set. toString returns only the
 * base wrapper text.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

public class XMLWrapperVO extends WrapperVO {
   protected static final long serialVersionUID = 4048794572010370103L;
   private String tupleRoot = null;

   public String getTupleRoot() {
      return this.tupleRoot;
   }

   public void setTupleRoot(String tupleRoot) {
      this.tupleRoot = tupleRoot;
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
