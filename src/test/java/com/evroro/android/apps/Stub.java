package com.evroro.android.apps;

import com.evroro.android.apps.dal.UserRegistrationDB;
import com.evroro.android.apps.model.UserRegistrationModel;
import com.evroro.android.apps.utility.SharedPrefsUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What tests read from and write to the stand-in server's state (target/stubs/state), and a
 * fresh account for tests that change one.
 */
public final class Stub {
    /** The seeded account (stubs/data/users.tsv), linked to consumer 12345678901. */
    public static final String EMAIL = "demo@evroro.example";
    public static final String PASSWORD = "demo1234";

    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis() % 100000000L);

    private Stub() {
    }

    private static Path state(String file) {
        return Paths.get(System.getProperty("stubs.state"), file);
    }

    /** The OTP in the last message that the stand-in delivered to the recipient (email or mobile). */
    public static String lastOtp(String recipient) throws IOException {
        List<String> lines = Files.readAllLines(state("outbox.log"), StandardCharsets.UTF_8);
        for (int i = lines.size() - 1; i >= 0; i--) {
            Matcher otp = Pattern.compile("\\b(\\d{6})\\b").matcher(lines.get(i));
            if (lines.get(i).contains("\t" + recipient + "\t") && otp.find()) {
                return otp.group(1);
            }
        }
        throw new AssertionError("no OTP delivered to " + recipient);
    }

    /**
     * Marks a payment paid, as the real gateway would after a completed payment: test code alone
     * does this. Columns: ReqId, ConsumerNo, ConsumerName, TxnAmount, TxnDateOne (dd-MM-yyyy),
     * PaymentStatus, PaymentRefrenceNo, TxnReferenceNo, AuthStatus, Email, Mobile, Gateway.
     */
    public static void addPayment(String... columns) throws IOException {
        Files.write(state("payments.tsv"), (String.join("\t", columns) + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.APPEND);
    }

    /** A number no other test has used, for unique emails and mobile numbers. */
    public static long unique() {
        return SEQUENCE.incrementAndGet();
    }

    /** Signs a new user up through the app's own data layer; returns its email (password "secret1"). */
    public static String newUser() {
        long n = unique();
        String email = "user" + n + "@test.example";
        UserRegistrationModel user = new UserRegistrationModel(0, "Test", "User", String.valueOf(9000000000L + n % 1000000000L),
                email, "secret1", "", "", "", "", "", "", "");
        String code = UserRegistrationDB.SaveUserRegister(user);
        if (!"99".equals(code)) {
            throw new AssertionError("sign-up answered " + code);
        }
        return email;
    }

    /** Logs the user in as LoginActivity does: the stand-in checks the password, the app keeps the user. */
    public static void logIn(String email, String password) {
        UserRegistrationModel user = UserRegistrationDB.UserLoginAuthentication(email, password);
        if (user == null) {
            throw new AssertionError("login refused for " + email);
        }
        SharedPrefsUtil.getInstance().setLoggedInUser(RuntimeEnvironment.getApplication(), user);
    }
}
