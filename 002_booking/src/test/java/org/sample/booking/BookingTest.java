/*
 * Starts the booking web app in an embedded Jetty server and drives it over HTTP, checking page
 * text. A fresh cookie store before each test drops the session, so every test starts signed out.
 * Users and bookings live in static memory shared by all tests, so each test signs up a different
 * username. Helpers send GET or POST requests, sign up a user and assert that texts are present or
 * absent.
 */
package org.sample.booking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BookingTest {

  static Server server;
  static String base;

  @BeforeClass
  public static void start() throws Exception {
    // Port 0 takes a free port, and the real one is read after start.
    server = new Server(0);
    server.setHandler(new WebAppContext("src/main/webapp", "/"));
    server.start();
    base = "http://localhost:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort();
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
  }

  @Before
  public void signedOut() {
    // A new default CookieManager forgets the session cookie, which signs the client out.
    CookieHandler.setDefault(new CookieManager());
  }

  /**
   * A null form sends a GET. Any other form, even "", is written as a POST body.
   */
  static String request(String path, String form) throws Exception {
    HttpURLConnection connection = (HttpURLConnection)new URL(base + path).openConnection();
    if (form != null) {
      connection.setDoOutput(true);
      try (OutputStream out = connection.getOutputStream()) {
        out.write(form.getBytes(StandardCharsets.UTF_8));
      }
    }
    return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
  }

  static String signUp(String username) throws Exception {
    // Signing up also signs the user in, because saveUser sets login.user.
    return request("/saveUser", "username=" + username + "&name=Ann+Lee&password=pw&verifyPassword=pw");
  }

  /**
   * Each text must be present when expected is true and absent when it is false. The page is
   * included in the failure message.
   */
  static void check(String page, boolean expected, String... texts) {
    for (String text : texts) {
      assertTrue(text + " in " + page, page.contains(text) == expected);
    }
  }

  @Test
  public void signInAndSignUpForms() throws Exception {
    check(request("/", null), true, "action=\"" + base + "/login\"", "href=\"" + base + "/register\"");
    check(request("/register", null), true, "action=\"" + base + "/saveUser\"", "name=\"verifyPassword\"");
  }

  @Test
  public void signUpChecksPasswordsAndUsername() throws Exception {
    check(request("/saveUser", "username=bob&name=Bob&password=pw&verifyPassword=px"), true, "The two passwords differ", "Sign up");
    check(signUp("bob"), true, "Welcome Ann Lee", "Your bookings");
    // Drops the session so the second sign-up runs as a new visitor.
    signedOut();
    check(signUp("bob"), true, "The username bob is taken", "Sign up");
  }

  @Test
  public void signInAndOut() throws Exception {
    signUp("carl");
    check(request("/logout", ""), true, "Sign in");
    check(request("/login", "username=carl&password=bad"), true, "Sign-in failed");
    // The failure message was flash-scoped, so it is gone from the next page.
    check(request("/", null), false, "Sign-in failed", "Welcome");
    check(request("/login", "username=carl&password=pw"), true, "Welcome Ann Lee");
  }

  @Test
  public void listSearchesAndPages() throws Exception {
    // The search is lowercased, so ATLANTA matches the three Atlanta hotels. Three fit in the
    // default page size of 10, so no Next link appears.
    String page = request("/hotels?search=ATLANTA", null);
    check(page, true, "Marriott Courtyard", "Doubletree", "show?id=5");
    check(page, false, "Ritz Carlton", "Next");
    // Size 2 on page 1 gives the third and fourth hotels, and the link points to page 2.
    check(request("/hotels?size=2&page=1", null), true, "W Hotel", "Hotel Rouge", "page=2\">Next");
    check(request("/hotels?size=2&page=2", null), false, "Next", "W Hotel");
  }

  @Test
  public void showHotel() throws Exception {
    check(request("/show?id=6", null), true, "Ritz Carlton", "Place Vendome, Paris", "$800 a night", "book?id=6");
  }

  @Test
  public void bookReviseConfirmAndCancel() throws Exception {
    signUp("dora");
    check(request("/book?id=2", null), true, "Book Westin Peachtree Plaza", "processConfirmBooking");
    String stay = "id=2&booking.checkinDate=2027-01-10&booking.checkoutDate=2027-01-13";
    // 2027-01-10 to 2027-01-13 is 3 nights at 199, or 597.
    check(request("/processConfirmBooking", stay), true, "3 nights, $597 in all", "name=\"confirm\"", "name=\"revise\"");
    check(request("/processConfirmBooking", stay + "&revise=Revise"), true, "<h1>Book Westin", "value=\"2027-01-10\"", "value=\"2027-01-13\"");
    // Equal dates give 0 nights, so the form comes back with a message.
    check(request("/processConfirmBooking", "id=2&booking.checkinDate=2027-01-10&booking.checkoutDate=2027-01-10"), true, "Enter a check-in date");
    String home = request("/processConfirmBooking", stay + "&confirm=Confirm");
    check(home, true, "is confirmed", "<td>Westin Peachtree Plaza</td><td>2027-01-10</td><td>2027-01-13</td><td>$597</td>");
    // Pulls the cancel form's action path, which carries the random booking id, out of the home
    // page.
    String cancel = home.replaceAll("(?s).*action=\"" + base + "(/cancelBooking[^\"]*)\".*", "$1");
    check(request(cancel, ""), false, "Westin Peachtree Plaza");
  }

  @Test
  public void settingsShowAccount() throws Exception {
    signUp("emma");
    check(request("/settings", null), true, "Username: emma", "Name: Ann Lee");
  }

  @Test
  public void signedOutHotelsShowSignIn() throws Exception {
    // Each of these pages falls back to the sign-in page when no user is set.
    check(request("/book?id=1", null), true, "Sign in");
    check(request("/settings", null), true, "Sign in");
    check(request("/processConfirmBooking", "id=1&booking.checkinDate=2027-01-10&booking.checkoutDate=2027-01-13&confirm=Confirm"), true, "Sign in");
  }
}
