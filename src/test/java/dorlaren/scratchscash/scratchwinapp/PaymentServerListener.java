package dorlaren.scratchscash.scratchwinapp;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Starts the payment server stand-in (stubs/PaymentServer.java) before the tests and the start
 * run, and ends it after them.
 */
public class PaymentServerListener extends RunListener {
    private Process server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
                "PaymentServer", "target/payments.p12").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        if (!"ready".equals(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine())) {
            throw new IllegalStateException("the payment server stand-in did not start");
        }
    }

    @Override
    public void testRunFinished(Result result) {
        server.destroy();
    }
}
