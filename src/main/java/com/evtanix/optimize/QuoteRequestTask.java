/*
 * Runnable scheduled by PriceChangeRequester that sends its request text once. The instance id
 * comes from sendRequest at run time, so registration happens on the scheduler's thread.
 */
package com.evtanix.optimize;

class QuoteRequestTask implements Runnable {

        final PriceChangeRequester requester;
        final String requestText;
        QuoteRequestTask(PriceChangeRequester pcr, String str)
        {
            super();
            requester = pcr;
            requestText = str;
        }
        @Override
        public void run() {
            RequestDispatcher.sendPacketFlags(2682, 1804, requester.sendRequest(),
                requestText, true, false);
        }

    }
