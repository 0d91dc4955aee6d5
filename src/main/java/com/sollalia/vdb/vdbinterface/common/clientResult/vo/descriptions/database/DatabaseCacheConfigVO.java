/*
 * Carries a database's cache settings: whether the cache is on, the maintainer period, the batch
 * size, the time to live and whether maintenance runs. The getters and setters pass values
 * straight through, except that setMaintenance turns null into true. toString reports only the
 * status, maintainer period and time to live. clone copies every field plus the inherited name
 * into a fresh instance.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class DatabaseCacheConfigVO  extends VDBObject  {

    protected static final long serialVersionUID = -5504865038654266745L;

    /**
     * Primitive fields start at false and 0, so a fresh instance reports the cache OFF with zero
     * period and time to live.
     */
    protected boolean _statusOn;

    protected long _maintainerPeriod;
    protected long _batchSizeInCache;
    protected long _timeToLive;
    protected boolean _maintenance;

    public boolean isStatusOn() {
        return _statusOn;
    }

    public void setStatusOn(boolean statusOn) {
        this._statusOn = statusOn;
    }

    public long getMaintainerPeriod() {
        return _maintainerPeriod;
    }

    public void setMaintainerPeriod(long maintainerPeriod) {
        this._maintainerPeriod = maintainerPeriod;
    }

    public long getBatchSizeInCache() {
        return this._batchSizeInCache;
    }

    public void setBatchSizeInCache(long batchSizeinCache) {
        this._batchSizeInCache = batchSizeinCache;
    }

    public long getTimeToLive() {
        return _timeToLive;
    }

    public void setTimeToLive(long timeToLive) {
        this._timeToLive = timeToLive;
    }

    public boolean isMaintenance() {
        return _maintenance;
    }

    /**
     * Takes a boxed Boolean so callers can pass null, and null counts as true. For example,
     * setMaintenance(null) makes isMaintenance() return true.
     */
    public void setMaintenance(Boolean maintenance) {
        if(maintenance==null){
            this._maintenance = true;
        }else{
            this._maintenance = maintenance.booleanValue();
        }
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("CACHE: ");
        // For example, status on, period 60 and time to live 3600 print "CACHE: ON\n
        // MAINTAINERPERIOD: 60\n  TIMETOLIVE: 3600". Batch size and maintenance are not printed.
        sb.append(isStatusOn()?"ON":"OFF");
        sb.append("\n  MAINTAINERPERIOD: ");
        sb.append(getMaintainerPeriod());
        sb.append("\n  TIMETOLIVE: ");
        sb.append(getTimeToLive());

        return sb.toString();
    }

    @Override
    public Object clone() {
        DatabaseCacheConfigVO auxvo = new DatabaseCacheConfigVO();
        auxvo.setName(this.getName());
        auxvo.setStatusOn(this.isStatusOn());
        auxvo.setMaintainerPeriod(this.getMaintainerPeriod());
        auxvo.setBatchSizeInCache(this.getBatchSizeInCache());
        auxvo.setTimeToLive(this.getTimeToLive());
        // The primitive from isMaintenance autoboxes to a non-null Boolean, so the null-means-true
        // rule never applies here and the copy keeps the exact flag.
        auxvo.setMaintenance(this.isMaintenance());

        return auxvo;
    }

}
