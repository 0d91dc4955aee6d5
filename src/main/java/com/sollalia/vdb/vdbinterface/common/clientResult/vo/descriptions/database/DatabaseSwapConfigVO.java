/*
 * Carries a database's swap settings: whether swapping is on and four size limits for memory,
 * block, result and query. The getters and setters pass values straight through. toString prints
 * all five values under their swap keywords, and clone builds a fresh instance holding them and
 * the inherited name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class DatabaseSwapConfigVO  extends VDBObject  {

    protected static final long serialVersionUID = -5504865038654266745L;

    /**
     * Primitive fields start at false and 0, so a fresh instance reports swap OFF with every size
     * 0.
     */
    protected boolean _statusOn;

    protected long _maxMemorySize;
    protected long _maxBlockSize;
    /**
     * The result-size accessors getMaxResultSize and setMaxResultSize read and write
     * _maxQueueSize, and no accessor uses the queue name.
     */
    protected long _maxQueueSize;
    protected long maxQuerySize;

    public boolean isStatusOn() {
        return _statusOn;
    }
    public void setStatusOn(boolean statusOn) {
        this._statusOn = statusOn;
    }
    public long getMaxBlockSize() {
        return this._maxBlockSize;
    }
    public void setMaxBlockSize(long maxBlockSize) {
        this._maxBlockSize = maxBlockSize;
    }
    public long getMaxMemorySize() {
        return this._maxMemorySize;
    }
    public void setMaxMemorySize(long maxMemorySize) {
        this._maxMemorySize = maxMemorySize;
    }
    public long getMaxResultSize() {
        return this._maxQueueSize;
    }
    public void setMaxResultSize(long maxResultSize) {
        this._maxQueueSize = maxResultSize;
    }

    public long getMaxQuerySize() {
        return maxQuerySize;
    }
    public void setMaxQuerySize(long maxQuerySize) {
        this.maxQuerySize = maxQuerySize;
    }
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("SWAP: ");
        sb.append(isStatusOn()?"ON":"OFF");
        // The SWAPSIZE line shows the memory size. For example, on, memory 500, block 10, result
        // 1000 and query 0 print "SWAP: ON\n  SWAPSIZE: 500\n  SWAPBLOCKSIZE: 10\n  RESULTSIZE:
        // 1000\n  MAXQUERYSIZE: 0".
        sb.append("\n  SWAPSIZE: ");
        sb.append(getMaxMemorySize());
        sb.append("\n  SWAPBLOCKSIZE: ");
        sb.append(getMaxBlockSize());
        sb.append("\n  RESULTSIZE: ");
        sb.append(getMaxResultSize());
        sb.append("\n  MAXQUERYSIZE: ");
        sb.append(getMaxQuerySize());

        return sb.toString();
    }

    @Override
    public Object clone() {
        // Builds the copy through the constructor and setters instead of super.clone(), so a field
        // added to this class needs its own copy line here or the clone keeps the default.
        DatabaseSwapConfigVO auxvo = new DatabaseSwapConfigVO();
        auxvo.setName(this.getName());
        auxvo.setStatusOn(this.isStatusOn());
        auxvo.setMaxBlockSize(this.getMaxBlockSize());
        auxvo.setMaxMemorySize(this.getMaxMemorySize());
        auxvo.setMaxResultSize(this.getMaxResultSize());
        auxvo.setMaxQuerySize(this.getMaxQuerySize());

        return auxvo;
    }
}
