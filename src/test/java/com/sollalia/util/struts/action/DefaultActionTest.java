/*
 * Runs a Struts action inside a real web container. An embedded Jetty server serves the web
 * application found next to this class under /app, and plain HTTP GETs to test.do are checked
 * against the body PageServlet writes. TestAction either returns the "Success" forward or throws
 * InternalErrorException when a "fail" parameter is present. PageServlet prints the path info it
 * was reached with, plus the message of the wrapped cause of any error stored under
 * DefaultAction.INTERNAL_ERROR_ATTR. The three expected bodies cover a normal forward, an error
 * forward carrying "boom", and a cancel that wins over the failure.
 */
package com.sollalia.util.struts.action;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

import com.sollalia.util.exceptions.InternalErrorException;

public class DefaultActionTest {

    /** The action under test: fails on request parameter "fail". */
    public static class TestAction extends CancelableDefaultAction {
        /**
         * Only the presence of "fail" matters, not its value. The IllegalStateException is wrapped
         * so that PageServlet can reach "boom" through getCause.
         */
        protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
                HttpServletRequest request, HttpServletResponse response) throws InternalErrorException {
            if (request.getParameter("fail") != null) {
                throw new InternalErrorException(new IllegalStateException("boom"));
            }
            return mapping.findForward("Success");
        }
    }

    /** Target of the forwards: writes the page name and the internal error, if any. */
    public static class PageServlet extends HttpServlet {
        /**
         * Overriding service rather than doGet makes the servlet answer every HTTP method a
         * forward may carry.
         */
        protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
            Object error = request.getAttribute(DefaultAction.INTERNAL_ERROR_ATTR);
            // The body is the path info alone, or the path info, a space and the cause's message,
            // as in "/internalError boom". A non-null attribute must be an Exception with a
            // non-null cause.
            response.getWriter().print(request.getPathInfo()
                    + (error == null ? "" : " " + ((Exception) error).getCause().getMessage()));
        }
    }

    @Test
    public void forwardsUnderActionServlet() throws Exception {
        // Port 0 lets the operating system pick a free port, which is read back from the first
        // connector below.
        Server server = new Server(0);
        WebAppContext webapp = new WebAppContext(getClass().getResource("webapp").toExternalForm(), "/app");
        // With parent-loader priority, the webapp resolves classes such as TestAction and
        // PageServlet from the test classpath first.
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        server.start();
        try {
            String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/app/test.do";
            assertEquals("/success", get(base + "?name=a"));
            assertEquals("/internalError boom", get(base + "?fail=1"));
            // The cancel parameter of the Struts html taglib is sent together with "fail". The
            // expected "/cancel" shows that cancel handling takes precedence over the failing
            // doExecute.
            assertEquals("/cancel", get(base + "?fail=1&org.apache.struts.taglib.html.CANCEL=Cancel"));
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running.
            server.stop();
        }
    }

    /**
     * Reads the whole response body as UTF-8. HttpURLConnection.getInputStream throws IOException
     * on an error status, so an error page fails the test instead of being compared.
     */
    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = connection.getInputStream();
        try {
            return IOUtils.toString(in, "UTF-8");
        } finally {
            in.close();
        }
    }
}
