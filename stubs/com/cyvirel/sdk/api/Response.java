// Stand-in for the card-payment SDK's api.Response (not served): the keys of the result bundle the
// payment screen hands back, written from the callers in this project (RateUsDialog,
// RatingDialogPresenter).
package com.cyvirel.sdk.api;

public final class Response {

    /** The result Intent's extra that holds the result Bundle. */
    public static final String a = "payment_response";

    private Response() {
    }

    public static final class General {
        /** int: the status of the operation. */
        public static final String a = "status";
        /** String: the host's response data (JSON). */
        public static final String c = "response_data";
        /** String: the verify data. */
        public static final String d = "verify_data";

        private General() {
        }
    }

    public static final class Payment {
        /** long: the gateway's transaction id. */
        public static final String a = "transaction_id";

        private Payment() {
        }
    }
}
