/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer).
 */
package server;

/** The handlers of the parts; a part adds its handler with one line here. */
final class Handlers {
    private Handlers() {
    }

    static Handler[] all() {
        return new Handler[] {
            new CoreHandler(),
            new PushHandler(),
            new WeituoHandler(),
            new WeituoAllocationHandler(),
            new QuotesHandler(),
            new RzrqHandler(),
            new HomeHandler(),
            new BrokerHandler(),
            new MicroLoanHandler(),
            new OptionHandler(),
            new HkUsHandler(),
            new FundHandler(),
            new OtherTradeHandler(),
        };
    }
}
