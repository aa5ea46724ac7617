/*
 * Holds the result of a logistics query: a tracking code, a shipper code, a state string, a
 * business id, a success flag and a list of trace entries. The nested class holds one trace entry
 * as a time string and a station text. All accessors are plain, with no checks or conversions.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

public class WlBean {
    /**
     * The field names start with capital letters and are used as they stand; each setter's
     * parameter has the same name, so the assignment needs this.
     */
    private String LogisticCode;
    private String ShipperCode;
    /**
     * State is kept as a String, not a number or enum.
     */
    private String State;
    private String EBusinessID;
    /**
     * Success defaults to false until it is set.
     */
    private boolean Success;
    /**
     * Traces stays null unless it is set, so callers must check it before iterating.
     */
    private List<TracesBean> Traces;

    public String getLogisticCode() {
        return LogisticCode;
    }

    public void setLogisticCode(String LogisticCode) {
        this.LogisticCode = LogisticCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setShipperCode(String ShipperCode) {
        this.ShipperCode = ShipperCode;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getEBusinessID() {
        return EBusinessID;
    }

    public void setEBusinessID(String EBusinessID) {
        this.EBusinessID = EBusinessID;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public List<TracesBean> getTraces() {
        return Traces;
    }

    public void setTraces(List<TracesBean> Traces) {
        this.Traces = Traces;
    }

    /**
     * The class is static, so trace entries can be created without a WlBean instance.
     */
    public static class TracesBean {
        private String AcceptTime;
        private String AcceptStation;

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }

        public String getAcceptStation() {
            return AcceptStation;
        }

        public void setAcceptStation(String AcceptStation) {
            this.AcceptStation = AcceptStation;
        }
    }
}
