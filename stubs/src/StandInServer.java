/*
 * Stand-in for the electricity company's servers, for local runs and tests only (started by
 * stubs/run.sh). One HTTPS server on 127.0.0.1:443 answers every path the app calls, whatever the
 * host, from its own state: the seed files in stubs/data, loaded at start and then kept in memory,
 * and in the state directory payments.tsv (read on every list, appended on every order; only test
 * code may add a paid row), outbox.log (OTP "delivery") and uploads/ (complaint photos).
 * Usage: java StandInServer <data dir> <state dir> <key store .p12> <password>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {

    static final String[] PAYMENT_KEYS = {"ReqId", "ConsumerNo", "ConsumerName", "TxnAmount", "TxnDateOne", "PaymentStatus",
            "PaymentRefrenceNo", "TxnReferenceNo", "AuthStatus"};
    static final String PAYMENT_HEADER = "# Payments of the stand-in server: paymentrequest.php appends Pending orders; only test code may append a Success row.\n"
            + String.join("\t", PAYMENT_KEYS) + "\tEmail\tMobile\tGateway\n";
    static final String[] CHARGE_NUMBERS = {"FromLoad", "ToLoad", "Slab", "Charges", "SlabCum", "Total", "PreSlab", "PreTotal"};

    static Path data, state;
    static Properties settings = new Properties();
    static List<Map<String, String>> consumers, complainTypes, places, contacts, outages;
    static List<Map<String, Object>> charges = new ArrayList<>(), users = new ArrayList<>();
    static List<Map<String, Object>> complaints = new ArrayList<>(), history = new ArrayList<>();
    static List<Map<String, String>> mobileRegs = new ArrayList<>(), thefts = new ArrayList<>();
    static int complaintSeq, historySeq, uploadSeq;

    public static void main(String[] args) throws Exception {
        data = Paths.get(args[0]);
        state = Paths.get(args[1]);
        try (InputStream in = Files.newInputStream(data.resolve("app.properties"))) {
            settings.load(in);
        }
        consumers = tsv(data.resolve("consumers.tsv"));
        complainTypes = tsv(data.resolve("complaint_types.tsv"));
        places = tsv(data.resolve("places.tsv"));
        contacts = tsv(data.resolve("contacts.tsv"));
        outages = tsv(data.resolve("outages.tsv"));
        for (Map<String, String> row : tsv(data.resolve("charges.tsv"))) {
            Map<String, Object> r = new LinkedHashMap<>(row);
            for (String k : CHARGE_NUMBERS) {
                r.put(k, row.get(k).equals("null") ? null : new BigDecimal(row.get(k)));
            }
            charges.add(r);
        }
        for (Map<String, String> row : tsv(data.resolve("users.tsv"))) {
            Map<String, Object> u = new LinkedHashMap<>(row);
            u.put("Id", Integer.valueOf(row.get("Id")));
            u.put("Active", "Y");
            u.put("LastLoginDate", "");
            u.put("Consumers", Arrays.stream(row.get("Consumers").split(",")).filter(no -> !no.isEmpty()).collect(Collectors.toCollection(ArrayList::new)));
            users.add(u);
        }
        Files.createDirectories(state.resolve("uploads"));
        if (!Files.exists(state.resolve("payments.tsv"))) {
            Files.writeString(state.resolve("payments.tsv"), PAYMENT_HEADER);
        }
        char[] password = args[3].toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(args[2]))) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StandInServer::handle);
        // each connection on its own thread: one client that stalls mid-handshake must not block the rest
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        System.out.println("listening on https://127.0.0.1:443");
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            if (!contentType.startsWith("multipart/")) {
                form(new String(body, UTF_8), p);
            }
            System.out.println(now() + " " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path + " " + p.keySet());
            Object reply = dispatch(path.substring(path.lastIndexOf('/') + 1), p, contentType, body);
            if (reply == null) {
                status = 404;
                type = "text/plain; charset=utf-8";
                out = ("No such page: " + path).getBytes(UTF_8);
            } else if (reply instanceof byte[]) {
                type = "application/pdf";
                out = (byte[]) reply;
            } else if (reply instanceof String) {
                type = ((String) reply).startsWith("<!DOCTYPE") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
                out = ((String) reply).getBytes(UTF_8);
            } else {
                StringBuilder sb = new StringBuilder();
                json(sb, reply);
                out = sb.toString().getBytes(UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
            status = 500;
            type = "text/plain; charset=utf-8";
            out = String.valueOf(e).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static Object dispatch(String name, Map<String, String> p, String contentType, byte[] body) throws Exception {
        switch (name) {
            case "getSyncList.php":
                return syncList(p);
            case "getSyncData.php":
                return "CHA".equals(p.get("type")) ? obj("RESULT", "99", "CHADATE", settings.getProperty("ChargeChangeDate"), "Data", charges)
                        : obj("RESULT", "0");
            case "mobileuserregistration.php":
                return register(p);
            case "mob_mobileuserauth.php":
                return login(p);
            case "mobileforgetpass.php":
                return sendOtp(p);
            case "emailverificationpassp.php":
                return changePassword(p);
            case "mobileprofileupdate.php":
                return updateProfile(p);
            case "mobiledeactivateacc.php": {
                Map<String, Object> u = anyUser(v(p, "email"));
                if (u == null) {
                    return obj("message", "95");
                }
                if ("N".equals(u.get("Active"))) {
                    return obj("message", "01");
                }
                u.put("Active", "N");
                return obj("message", "99");
            }
            case "mobileusermaplist.php": {
                Map<String, Object> u = user(v(p, "Email"));
                List<Object> rows = new ArrayList<>();
                for (String no : u == null ? List.<String>of() : links(u)) {
                    Map<String, String> c = consumer(no);
                    rows.add(obj("ConsumerNo", no, "ConsumerName", c.get("ConsumerName"), "Email", c.get("Email"), "MobileNo", c.get("MobileNo")));
                }
                return obj("Data", rows);
            }
            case "mobileuserconsumermap.php":
                return linkConsumer(p);
            case "mobileuserconsumermapdelete.php": {
                Map<String, Object> u = user(v(p, "Email"));
                if (u == null || v(p, "CNo").isEmpty()) {
                    return obj("data", "00");
                }
                return obj("data", links(u).remove(pad(v(p, "CNo"))) ? "99" : "98");
            }
            case "checkConsumerDetail.php": {
                Map<String, String> c = consumer(v(p, "consno"));
                return obj("Data", c == null ? List.of()
                        : List.of(obj("ConsumerName", c.get("ConsumerName"), "ConsumerNo", c.get("ConsumerNo"), "GrandTotal", c.get("GrandTotal"))));
            }
            case "getComplainTypeList.php": {
                String language = "gu".equals(v(p, "language")) ? "gu" : "en";
                return obj("Data", complainTypes.stream()
                        .filter(t -> t.get("Language").equals(language) && (v(p, "activetype").isEmpty() || t.get("Active").equals(v(p, "activetype")))
                                && (v(p, "issafetyrelated").isEmpty() || t.get("IsSafety").equals(v(p, "issafetyrelated"))))
                        .map(t -> obj("Id", Integer.valueOf(t.get("Id")), "ComplainType", t.get("ComplainType"), "Priority", t.get("Priority"), "Active", t.get("Active")))
                        .collect(Collectors.toList()));
            }
            case "getDistrictList.php":
                return obj("Data", places.stream().map(r -> r.get("District")).distinct().map(d -> obj("District", d)).collect(Collectors.toList()));
            case "getTalukaList.php":
                return obj("Data", places.stream().filter(r -> r.get("District").equalsIgnoreCase(v(p, "distid")))
                        .map(r -> r.get("Taluka")).distinct().map(t -> obj("Taluka", t)).collect(Collectors.toList()));
            case "getAreaList.php":
                return obj("Data", places.stream().filter(r -> r.get("District").equalsIgnoreCase(v(p, "distid")) && r.get("Taluka").equalsIgnoreCase(v(p, "talukacode")))
                        .map(r -> obj("Id", Integer.valueOf(r.get("AreaId")), "Area", r.get("Area"))).collect(Collectors.toList()));
            case "mobilenopowercomplain.php": {
                Map<String, String> c = consumer(v(p, "consumerno"));
                if (c == null) {
                    return obj("data", "Consumer No. " + v(p, "consumerno") + " is not found. The complaint is not registered.");
                }
                String no = addComplaint(p, Integer.parseInt(typeOf("No Power").get("Id")), c.get("ConsumerNo"), v(p, "complainantname"),
                        v(p, "mobile"), "", "No power supply", "");
                return obj("data", "Your No Power complaint is registered. Complaint No : " + no);
            }
            case "mobilecomplainsave.php":
            case "mobilecomplainsavenoncons.php":
                return saveComplaint(name.endsWith("noncons.php"), p);
            case "mobilecomplainlist.php": {
                String no = pad(v(p, "ConsumerNo"));
                return obj("Data", select(c -> !no.isEmpty() && no.equals(c.get("ConsumerNo")) && hasStatus(c, v(p, "ComplainStatus"))
                        && (v(p, "ComplainTypeIdentifier").isEmpty() || v(p, "ComplainTypeIdentifier").equals(c.get("ComplainTypeIdentifier")))));
            }
            case "mobilesafetycomplainlist.php":
                return obj("Data", select(c -> !v(p, "UserMasterId").isEmpty() && v(p, "UserMasterId").equals(c.get("UserMasterId"))
                        && "0".equals(c.get("ComplainTypeIdentifier")) && hasStatus(c, v(p, "ComplainStatus"))));
            case "mobilecomplainhistorylist.php": {
                Map<String, Object> c = complaint(v(p, "ComplainNo"));
                return obj("Data", c == null ? List.of() : List.of(c),
                        "DataHistory", history.stream().filter(h -> h.get("ComplainNo").equals(v(p, "ComplainNo"))).collect(Collectors.toList()));
            }
            case "mobilecancelcomplain.php": {
                Map<String, Object> c = complaint(v(p, "CNo"));
                if (c == null || !"O".equals(c.get("ComplainStatus"))) {
                    return obj("data", "98");
                }
                c.put("ComplainStatus", "C");
                c.put("ComplainCloseDate", now());
                c.put("ClosingComment", "Cancelled by user");
                c.put("ClosedBy", c.get("ComplainantName"));
                c.put("ClosedByType", "User");
                addHistory(c, "Cancelled by user", "C", "User");
                return obj("data", "99");
            }
            case "mobileconsregsave.php": {
                Map<String, String> c = consumer(v(p, "consno"));
                if (v(p, "consno").isEmpty() || v(p, "consname").isEmpty() || v(p, "consmobile").isEmpty()) {
                    return obj("data", "00");
                }
                if (c == null) {
                    return obj("data", "02");
                }
                if (!c.get("ConsumerName").equalsIgnoreCase(v(p, "consname"))) {
                    return obj("data", "11");
                }
                if (c.get("MobileNo").equals(v(p, "consmobile"))
                        || mobileRegs.stream().anyMatch(r -> r.get("consno").equals(c.get("ConsumerNo")) && r.get("consmobile").equals(v(p, "consmobile")))) {
                    return obj("data", "97");
                }
                mobileRegs.add(Map.of("consno", c.get("ConsumerNo"), "consname", v(p, "consname"), "consmobile", v(p, "consmobile"),
                        "consemail", v(p, "consemail"), "date", now()));
                return obj("data", "99");
            }
            case "mobiletheftcompainsave.php": {
                for (String k : new String[]{"IName", "IMobileNo", "SName", "SAddress", "TheftMethod"}) {
                    if (v(p, k).isEmpty()) {
                        return obj("data", "00");
                    }
                }
                Map<String, String> t = new HashMap<>(p);
                t.put("date", now());
                thefts.add(t);
                return obj("data", "99");
            }
            case "mobilepsdforcastlist.php":
                return obj("Data", outages.stream().map(o -> {
                    Map<String, String> r = new LinkedHashMap<>(o);
                    r.put("PSDDate", new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() + 86400000L * Integer.parseInt(o.get("PSDDate")))));
                    return r;
                }).collect(Collectors.toList()));
            case "getContactList.php":
                return obj("Data", contacts.stream().filter(r -> r.get("COCode").equals(v(p, "cocode"))).collect(Collectors.toList()));
            case "mobilepaymentlist_by_email_consno.php": {
                String no = pad(v(p, "ConsumerNo"));
                return obj("Data", payments(r -> r.get("ConsumerNo").equals(no)));
            }
            case "mobilepaymentlistdupbill_new.php": {
                String no = pad(v(p, "ConsumerNo"));
                BigDecimal amount = number(v(p, "TxnAmount"));
                String date;
                try {
                    date = new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(v(p, "TxnDate")));
                } catch (Exception e) {
                    date = null;
                }
                String day = date;
                return obj("Data", payments(r -> r.get("ConsumerNo").equals(no) && r.get("TxnDateOne").equals(day)
                        && amount != null && number(r.get("TxnAmount")) != null && number(r.get("TxnAmount")).compareTo(amount) == 0));
            }
            case "paymentrequest.php":
                return paymentRequest(p);
            case "printacknowledgment.php":
                return pdf("Payment Acknowledgement", "Consumer No : " + v(p, "consnumber"), "Consumer Name : " + v(p, "consname"),
                        "Bill Amount : Rs. " + v(p, "billamt"), "Transaction No : " + v(p, "txnnumber"), "Transaction Date : " + v(p, "txndate"),
                        "Order No : " + v(p, "orderno"));
            case "UploadComplainPhoto.php":
                return upload(contentType, body);
            default:
                Path note = data.resolve("notes").resolve(name.replace(".php", ".html"));
                return name.endsWith(".php") && Files.exists(note) ? Files.readString(note) : null;
        }
    }

    static Object syncList(Map<String, String> p) {
        if (!"SyncDetail".equals(p.get("type"))) {
            return obj("ErrorCode", "00");
        }
        BigDecimal version = number(v(p, "appversionno"));
        if (version == null || version.compareTo(new BigDecimal(settings.getProperty("MinVersionCode"))) < 0) {
            return obj("ErrorCode", "01");
        }
        if (!settings.getProperty("ChargeChangeDate").equals(v(p, "chargechangedate"))) {
            return obj("ErrorCode", "02");
        }
        return obj("ErrorCode", "99");
    }

    static Object register(Map<String, String> p) {
        for (String k : new String[]{"FName", "LName", "MobileNo", "Email", "Password"}) {
            if (v(p, k).isEmpty()) {
                return obj("data", "00");
            }
        }
        Map<String, Object> old = anyUser(v(p, "Email"));
        if (old != null && "N".equals(old.get("Active"))) {
            return obj("data", "97");
        }
        boolean mobileTaken = users.stream().anyMatch(u -> u.get("MobileNo").equals(v(p, "MobileNo")));
        if (old != null || mobileTaken) {
            return obj("data", old == null ? "02" : mobileTaken ? "98" : "01");
        }
        int id = users.stream().mapToInt(u -> (Integer) u.get("Id")).max().orElse(0) + 1;
        users.add(obj("Id", id, "FName", v(p, "FName"), "LName", v(p, "LName"), "MobileNo", v(p, "MobileNo"), "Email", v(p, "Email"),
                "Password", v(p, "Password"), "Active", "Y", "LastLoginDate", "", "Consumers", new ArrayList<String>(), "DeviceRegId", v(p, "DeviceRegId"),
                "IPAddress", v(p, "IPAddress")));
        return obj("data", "99");
    }

    static Object login(Map<String, String> p) {
        Map<String, Object> u = user(v(p, "Email"));
        if (u == null || v(p, "Password").isEmpty() || !u.get("Password").equals(v(p, "Password"))) {
            return obj("Data", List.of());
        }
        Map<String, Object> row = obj("Id", u.get("Id"), "FName", u.get("FName"), "LName", u.get("LName"), "MobileNo", u.get("MobileNo"),
                "Email", u.get("Email"), "LastLoginDate", u.get("LastLoginDate"));
        u.put("LastLoginDate", now());
        return obj("Data", List.of(row));
    }

    static Object sendOtp(Map<String, String> p) throws IOException {
        String email = v(p, "Email"), mobile = v(p, "Mobile");
        if (v(p, "OTP").isEmpty() || email.isEmpty() && mobile.isEmpty()) {
            return obj("data", "00");
        }
        if (!email.isEmpty() && anyUser(email) == null) {
            return obj("data", "01");
        }
        if (!email.isEmpty() && user(email) == null) {
            return obj("data", "02");
        }
        String line = now() + "\t" + (email.isEmpty() ? "sms" : "email") + "\t" + (email.isEmpty() ? mobile : email)
                + "\tYour one time password (OTP) is " + v(p, "OTP") + ". Do not share it with anyone.";
        Files.writeString(state.resolve("outbox.log"), line + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        System.out.println("outbox: " + line);
        return obj("data", "99");
    }

    static Object changePassword(Map<String, String> p) {
        Map<String, Object> u = user(v(p, "hdnemail"));
        if (v(p, "newpass").isEmpty()) {
            return obj("data", "00");
        }
        if (u == null) {
            return obj("data", "98");
        }
        if (!v(p, "oldpass").isEmpty() && !u.get("Password").equals(v(p, "oldpass"))) {
            return obj("data", "95");
        }
        u.put("Password", v(p, "newpass"));
        return obj("data", "99");
    }

    static Object updateProfile(Map<String, String> p) {
        if (v(p, "Email").isEmpty() || v(p, "FName").isEmpty() || v(p, "LName").isEmpty() || v(p, "MobileNo").isEmpty()) {
            return obj("data", "01");
        }
        Map<String, Object> u = user(v(p, "Email"));
        if (u == null) {
            return obj("data", "95");
        }
        if (users.stream().anyMatch(o -> o != u && o.get("MobileNo").equals(v(p, "MobileNo")))) {
            return obj("data", "98");
        }
        u.put("FName", v(p, "FName"));
        u.put("LName", v(p, "LName"));
        u.put("MobileNo", v(p, "MobileNo"));
        return obj("data", "99");
    }

    static Object linkConsumer(Map<String, String> p) {
        Map<String, Object> u = user(v(p, "Email"));
        if (v(p, "CNo").isEmpty() || v(p, "CName").isEmpty()) {
            return obj("data", "00");
        }
        if (u == null) {
            return obj("data", "95");
        }
        Map<String, String> c = consumer(v(p, "CNo"));
        if (c == null) {
            return obj("data", "96");
        }
        if (!c.get("ConsumerName").equalsIgnoreCase(v(p, "CName"))) {
            return obj("data", "94");
        }
        List<String> links = links(u);
        if (links.contains(c.get("ConsumerNo"))) {
            return obj("data", "98");
        }
        if (links.size() >= 5) {
            return obj("data", "97");
        }
        links.add(c.get("ConsumerNo"));
        return obj("data", "99");
    }

    static Object saveComplaint(boolean nonConsumer, Map<String, String> p) {
        String[] required = nonConsumer ? new String[]{"district", "taluka", "area", "txtconsumername", "mobileno", "complainnauture"}
                : new String[]{"txtconsumerno", "txtconsumername", "mobileno", "complainnauture"};
        for (String k : required) {
            if (v(p, k).isEmpty()) {
                return obj("data", "00");
            }
        }
        Map<String, String> type = complainTypes.stream().filter(t -> t.get("Id").equals(v(p, "complainnauture")) && t.get("Active").equals("Y"))
                .findFirst().orElse(null);
        if (type == null) {
            return obj("data", "03");
        }
        Map<String, String> c = nonConsumer ? null : consumer(v(p, "txtconsumerno"));
        if (!nonConsumer && c == null) {
            return obj("data", "02");
        }
        if (nonConsumer && places.stream().noneMatch(r -> r.get("District").equalsIgnoreCase(v(p, "district"))
                && r.get("Taluka").equalsIgnoreCase(v(p, "taluka")) && r.get("Area").equalsIgnoreCase(v(p, "area")))) {
            return obj("data", "04");
        }
        if (!nonConsumer && complaints.stream().anyMatch(o -> o.get("ConsumerNo").equals(c.get("ConsumerNo")) && "O".equals(o.get("ComplainStatus"))
                && o.get("ComplainTypeId").equals(Integer.valueOf(type.get("Id"))))) {
            return obj("data", "01");
        }
        String location = nonConsumer ? String.join(", ", v(p, "txtlandmark"), v(p, "area"), v(p, "taluka"), v(p, "district")) : v(p, "txtlandmark");
        return obj("data", addComplaint(p, Integer.parseInt(type.get("Id")), nonConsumer ? "" : c.get("ConsumerNo"), v(p, "txtconsumername"),
                v(p, "mobileno"), location, v(p, "txtdesc"), v(p, "photofilename")));
    }

    /** Creates an open complaint with its "Registered" history row and returns its number. */
    static String addComplaint(Map<String, String> p, int typeId, String consumerNo, String name, String mobile, String location, String desc, String photo) {
        Map<String, String> c = consumerNo.isEmpty() ? Map.of() : consumer(consumerNo);
        String no = "C" + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%04d", ++complaintSeq);
        Map<String, Object> row = obj("Id", complaintSeq, "ComplainTypeId", typeId, "Description", desc, "ComplainNo", no, "ConsumerNo", consumerNo,
                "HOCode", 1, "COCode", Integer.valueOf(c.getOrDefault("COCode", "0")), "DOCOde", Integer.valueOf(c.getOrDefault("DOCode", "0")),
                "SDOCode", Integer.valueOf(c.getOrDefault("SDOCode", "0")), "ComplainantName", name, "ComplainDate", now(), "ComplainStatus", "O",
                "ComplainCloseDate", "", "ClosingComment", "", "ClosedBy", "", "ExactLocation", location, "MobileNo", mobile, "SenderDeviceId", "",
                "ClosedByType", "", "HOName", "EVRORO", "COName", c.getOrDefault("COName", ""), "DOName", c.getOrDefault("DOName", ""),
                "SDOName", c.getOrDefault("SDOName", ""), "ComplainType", complainTypes.stream().filter(t -> t.get("Id").equals(String.valueOf(typeId))
                        && t.get("Language").equals("en")).findFirst().get().get("ComplainType"),
                "PhotoFilenameOne", photo, "Latitude", v(p, "latitude"), "Longitude", v(p, "longitude"), "IsAtLocation", v(p, "isatlocation"),
                "ComplainTypeIdentifier", v(p, "complaintype"), "ClosingPhotoFilenameOne", "", "UserMasterId", v(p, "userid"));
        complaints.add(0, row);
        addHistory(row, "Registered", "O", c.getOrDefault("SDOName", "Call Centre"));
        return no;
    }

    static void addHistory(Map<String, Object> c, String remarks, String status, String owner) {
        String last = history.stream().filter(h -> h.get("ComplainNo").equals(c.get("ComplainNo")))
                .map(h -> (String) h.get("CurrentComplainOwner")).reduce("", (a, b) -> b);
        history.add(obj("Id", ++historySeq, "ComplainNo", c.get("ComplainNo"), "LastComplainOwner", last, "CurrentComplainOwner", owner,
                "Remarks", remarks, "OriginalCreateDate", c.get("ComplainDate"), "UpdateStsDate", now(), "ComplainSts", status));
    }

    /** The billing service's order page: records a Pending payment and never marks one paid. */
    static Object paymentRequest(Map<String, String> p) throws IOException {
        Map<String, String> c = consumer(v(p, "consumerno"));
        BigDecimal amount = number(v(p, "amount"));
        if (c == null || amount == null || amount.signum() <= 0) {
            return page("Payment request rejected", "Unknown consumer number or invalid amount. Nothing was recorded.");
        }
        int reqId = tsv(state.resolve("payments.tsv")).size() + 1;
        String order = "ORD" + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%05d", reqId);
        String amt = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        String line = String.join("\t", String.valueOf(reqId), c.get("ConsumerNo"), c.get("ConsumerName"), amt,
                new SimpleDateFormat("dd-MM-yyyy").format(new Date()), "Pending", order, "", "", v(p, "email"), v(p, "mobile"), v(p, "gateway"));
        Files.writeString(state.resolve("payments.tsv"), line + "\n", StandardOpenOption.APPEND);
        return page("Payment not completed", "Order No : " + order, "Consumer No : " + c.get("ConsumerNo"), "Amount : Rs. " + amt,
                "The payment was not completed and no amount was charged. The order is recorded as Pending.");
    }

    static List<Object> payments(Predicate<Map<String, String>> filter) throws IOException {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> r : tsv(state.resolve("payments.tsv"))) {
            if (filter.test(r)) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : PAYMENT_KEYS) {
                    row.put(k, r.get(k));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** Stores the multipart part "ComplainFile" under a new name and returns that name. */
    static String upload(String contentType, byte[] body) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) {
            return "9";
        }
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"ComplainFile\"")) {
                continue;
            }
            String content = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (content.isEmpty()) {
                return "9";
            }
            Matcher f = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part.substring(0, h));
            String ext = f.find() && f.group(1) != null ? f.group(1).toLowerCase() : "";
            if (!ext.matches("\\.(jpg|jpeg|png)")) {
                return "2";
            }
            String name = "CP" + System.currentTimeMillis() + "_" + (++uploadSeq) + ext;
            Files.write(state.resolve("uploads").resolve(name), content.getBytes(ISO_8859_1));
            return name;
        }
        return "9";
    }

    /** A one-page PDF 1.4 with one Helvetica line per text. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 22 TL\n");
        for (String l : lines) {
            text.append('(').append(l.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj T*\n");
        }
        text.append("ET\n");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(ISO_8859_1);
    }

    static String page(String title, String... lines) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>").append(html(title))
                .append("</title></head><body><h2>").append(html(title)).append("</h2>\n");
        for (String l : lines) {
            sb.append("<p>").append(html(l)).append("</p>\n");
        }
        return sb.append("</body></html>\n").toString();
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static boolean hasStatus(Map<String, Object> c, String status) {
        return status.isEmpty() || (status.equals("O") == "O".equals(c.get("ComplainStatus")));
    }

    static List<Map<String, Object>> select(Predicate<Map<String, Object>> filter) {
        return complaints.stream().filter(filter).collect(Collectors.toList());
    }

    static Map<String, Object> complaint(String no) {
        return complaints.stream().filter(c -> c.get("ComplainNo").equals(no)).findFirst().orElse(null);
    }

    static Map<String, String> typeOf(String englishName) {
        return complainTypes.stream().filter(t -> t.get("Language").equals("en") && t.get("ComplainType").equals(englishName)).findFirst().get();
    }

    /** The active user with this email, or null. */
    static Map<String, Object> user(String email) {
        Map<String, Object> u = anyUser(email);
        return u != null && "Y".equals(u.get("Active")) ? u : null;
    }

    /** The user with this email, deactivated or not, or null. */
    static Map<String, Object> anyUser(String email) {
        return users.stream().filter(u -> !email.isEmpty() && ((String) u.get("Email")).equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    static List<String> links(Map<String, Object> u) {
        return (List<String>) u.get("Consumers");
    }

    static Map<String, String> consumer(String no) {
        String padded = pad(no);
        return consumers.stream().filter(c -> !padded.isEmpty() && c.get("ConsumerNo").equals(padded)).findFirst().orElse(null);
    }

    /** Consumer numbers are 11 digits; shorter numeric ones are left-padded with zeros. */
    static String pad(String no) {
        return no.matches("\\d{1,10}") ? "0".repeat(11 - no.length()) + no : no;
    }

    static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    static String v(Map<String, String> p, String key) {
        return p.getOrDefault(key, "").trim();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
    }

    /** Reads a tab-separated file: lines starting with # are comments, the first other line names the columns. */
    static List<Map<String, String>> tsv(Path f) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] head = null;
        for (String line : Files.readAllLines(f, UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] v = line.split("\t", -1);
            if (head == null) {
                head = v;
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) {
                row.put(head[i], i < v.length ? v[i] : "");
            }
            rows.add(row);
        }
        return rows;
    }

    static void json(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sep);
                json(sb, e.getKey().toString());
                sb.append(':');
                json(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object e : (List<?>) o) {
                sb.append(sep);
                json(sb, e);
                sep = ",";
            }
            sb.append(']');
        } else if (o instanceof BigDecimal) {
            sb.append(((BigDecimal) o).toPlainString());
        } else if (o instanceof Number) {
            sb.append(o);
        } else {
            sb.append('"');
            for (char ch : o.toString().toCharArray()) {
                if (ch == '"' || ch == '\\') {
                    sb.append('\\').append(ch);
                } else if (ch < 0x20) {
                    sb.append(String.format("\\u%04x", (int) ch));
                } else {
                    sb.append(ch);
                }
            }
            sb.append('"');
        }
    }
}
