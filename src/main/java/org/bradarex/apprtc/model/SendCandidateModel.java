/*
 * Write-only shape of an outgoing ICE candidate message: callers set type and a CandidateSend,
 * then the object is serialized; there are no getters.
 */
package org.bradarex.apprtc.model;

/**
 * 发出的 ICE 候选者 {"type":"__ice_candidate","candidate":{...}}
 */
public class SendCandidateModel {
    private String type;
    private CandidateSend candidate;

    public void setType(String type) {
        this.type = type;
    }

    public void setCandidate(CandidateSend candidate) {
        this.candidate = candidate;
    }

    /**
     * A non-static inner class, so it must be created through an outer instance (model.new
     * CandidateSend()); sdpMLineIndex is a String, so serialized it is a quoted value.
     */
    public class CandidateSend {
        private String candidate;
        private String sdpMid;
        private String sdpMLineIndex;

        public void setCandidate(String candidate) {
            this.candidate = candidate;
        }

        public void setSdpMid(String sdpMid) {
            this.sdpMid = sdpMid;
        }

        public void setSdpMLineIndex(String sdpMLineIndex) {
            this.sdpMLineIndex = sdpMLineIndex;
        }
    }
}
