/*
 * Wraps one curve series, whose map links integer data ids to double arrays, plus an optional info
 * struct; key 1 serves as the reference array for lengths and overlap matching. mergeData joins
 * another object's arrays in front of the current ones, while mergeOverlap looks for this object's
 * first or last key-1 value inside the other's key-1 array and then calls appendValues or
 * prependValues for each key. buildUrl fills a request template, and getDataLength reports the
 * key-1 length that callers use to decide how much more to load.
 */
package com.evtanix.optimize;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public class CurveData2 implements Serializable {

    //每页数据量
    public int pageSize = 0;
    public CurveSeries data = new CurveSeries();
    public com.evtanix.middleware.data.mobile.StuffCurveStruct info = null;

    public CurveSeries getData() {
        return data;
    }

    public com.evtanix.middleware.data.mobile.StuffCurveStruct getInfo() {
        return info;
    }

    /**
     * 合并multiData
     * @param multiData 与现在的数据合并
     */
    public void mergeData(CurveData2 multiData) {

        // Result layout: for each key, the other object's array followed by this object's.
        // Example: other [a,b] and this [c,d,e] under key 1 give [a,b,c,d,e].
        HashMap op = multiData.getData().getValues();
        HashMap np = this.data.getValues();
        HashMap mp = new HashMap();

            if (np == null || np.isEmpty()) {//如果这个data是之前没有的
                data.setValues(op);
                if(multiData.info!=null)
                    this.info =multiData.info;
            } else {
                //合并
                if (op == null || !(op.get(1) instanceof double[])) {
                    return;
                }
                Iterator it = np.keySet().iterator();
                while (it.hasNext()) {
                    int key = (int) it.next();

                    // otl and dtl come from key 1 even while other keys are processed, so every
                    // array of the other object must have the key-1 length.
                    int otl = ((double[]) op.get(1)).length;
                    int dtl = otl+((double[]) np.get(1)).length;
                    double[] orignData = (double[]) op.get(key);
                    double[] newData = (double[]) np.get(key);
                    if ((orignData != null) && (orignData.length == otl)) {

                        double[] allData = new double[dtl];

                        System.arraycopy(orignData, 0, allData, 0, orignData.length);
                        System.arraycopy(newData, 0, allData, otl, newData.length);

                        mp.put(key,allData);
                    }else{
                        // A missing or differently sized array in the other object abandons the
                        // whole merge, leaving data and info unchanged.
                        return;
                    }
                }

                data.setValues(mp);

                if(multiData.info!=null)
                    this.info =multiData.info;
            }
    }
  
    public void mergeOverlap(CurveData2 multiData) {
        Object sobj;
        if (null == multiData) {
            return;
        }
        if(this.getDataLength()==0){
            this.data=multiData.data;
            if(multiData.info!=null)
                this.info =multiData.info;
        }else {
                Object odat = multiData.getData().getValues().get(1);
                Object thisDat = this.getData().getValues().get(1);
                if (odat instanceof double[] && thisDat instanceof double[]) {
                    double[] oddat = (double[]) odat;
                    double[] thisddat = (double[]) thisDat;

                    // The first and last values of this key-1 array are looked up in the other's
                    // key-1 array, and the last index matching each is kept.
                    double nmindata = thisddat[0];

                    double nsanedata = thisddat[thisddat.length - 1];

                    int osb = -1;
                    int olb = -1;
                    for (int j = 0; j < oddat.length; j++) {
                        if (oddat[j] == nmindata) {
                            osb = j;
                        }else if(oddat[j] == nsanedata){
                            olb = j;
                        }
                    }
                    // Neither end found: this data is replaced only when the other array starts
                    // above this last value, e.g. this [3,4,5] and other [7,8]; info is not taken
                    // on this path.
                    if (osb == -1&&olb==-1) {
                        if((oddat.length > 0)&&(nsanedata < oddat[0]))
                            this.data = multiData.data;
                        return;
                    }else if(osb >=0&&olb>=0){
                        this.data = multiData.data;
                        return;
                    }

                    int startsize = osb >=0 ? osb : 0;
                    int endsize = olb>=0? oddat.length - olb - 1 : startsize;

                    // newSize is only logged.
                    int newSize = thisddat.length + (endsize);
                    Iterator it = this.getData().getValues().keySet().iterator();
                    while (it.hasNext()) {
                        int key = (int) it.next();

                        Logger.logDebug("Curve_Data","Curve_Data_mergeFile:key="+key);

                        sobj = multiData.getData().getValues().get(key);

                        Logger.logDebug("Curve_Data","Curve_Data_mergeFile:key="+key+",newSize="+newSize+",sobj="+sobj);

                        // Example: this [3,4,5] and other [5,6,7] give olb 0, and appending yields
                        // [3,4,5,6,7].
                        if (olb>=0 && sobj instanceof double[] ) {
                            this.appendValues(key, (double[]) sobj, olb);
                        } else if(osb>=0 && sobj instanceof double[]){
                            this.prependValues(key, (double[]) sobj, osb);
                        } else {
                            Logger.logError("Curve_Data","Curve_Data_mergeFile:key="+key+",newSize="+newSize+",sobj="+sobj);
                        }
                    }
                }
                if(multiData.info!=null)
                    this.info =multiData.info;
            }
    }

    /**
     * 数组追加
     * @param key 数据键
     * @param data 追加的数据
     * @param offset data中与当前末尾数据重合的位置
     * @return 是否找到对应数组
     */
    public synchronized boolean appendValues(int key, double[] data, int offset) {
        if(offset<0||data==null){
            return false;
        }
        Object o = this.getData().getValues().get(key);

        if (o instanceof double[]) {
            double[] oldData = (double[]) o;
            // The result has one slot fewer than both parts together because data[offset]
            // overwrites the last old value; oldData must be non-empty, since copying starts at
            // its last index. Example: old [3,4,5], data [5,6,7] and offset 0 give length 5.
            double[] newData = new double[(data.length-offset-1) + oldData.length];
            System.arraycopy(oldData, 0, newData, 0, oldData.length);
            System.arraycopy(data, offset, newData, oldData.length-1, (data.length)-offset);//数据从offset 项开始复制，需要复制 data.length-offset个数据（最后一个数据重复）

            this.getData().getValues().put(key, newData);

            return true;
        } else {
            return false;
        }
    }

    /**
     * 数组从头部追加
     * @param key 数据键
     * @param data 追加的数据
     * @param offset 从data头部取的数据个数
     * @return 是否找到对应数组
     */
    public synchronized boolean prependValues(int key, double[] data,int offset) {
        if(offset<0 || data==null || offset>data.length){
            return false;
        }
        Object o = this.getData().getValues().get(key);

        if (o instanceof double[]) {
            double[] oldData = (double[]) o;
            int ntl= offset + oldData.length;
            // With offset already non-negative, this holds only when the sum overflows int, and
            // the call then reports success without changing anything.
            if(ntl<oldData.length){
                return true;
            }
            double[] newData = new double[ntl];
            // Example: old [5,6,7], data [3,4,5] and offset 2 give [3,4,5,6,7]; the entries of
            // data from offset on are dropped.
            System.arraycopy(oldData, 0, newData, offset, oldData.length);
            System.arraycopy(data, 0, newData, 0, offset);

            this.getData().getValues().put(key, newData);

            return true;
        } else {
            return false;
        }
    }




    public void setPageSize(int pageSize){
         this.pageSize =pageSize;
    }

    /**
     * 根据参数生成请求地址
     */
    public String buildUrl(String cptm,int param,String cd,int index)
    {
        // Type 6 maps to 2 and every other type maps to 1; then each occurrence of the $code,
        // $type, $count and $index placeholders is replaced.
        String uriparam = "1";
        if(param==5){
            uriparam = "1";
        }else if(param==6){
            uriparam = "2";
        }

        cptm = cptm.replace("$code",cd);
        cptm = cptm.replace("$type",uriparam);
        cptm = cptm.replace("$count",String.valueOf(CurveDataManager.getPointWidth()));//显示的点数
        cptm = cptm.replace("$index",String.valueOf(index));

        return cptm;
    }


    /**
     * @return 键1对应数组的长度
     */
    public int getDataLength() {
        // Returns 0 when the map or the key-1 array is absent.
        if(this.data.getValues()!=null
                &&this.data.getValues().get(1)!=null){
            return this.data.getValues().get(1).length;
        }
        return 0;
    }

}
