/*
 * Starts UserAPI on a random port and checks the reply text that each HTTP method on /api/user
 * returns. Both tests go through call, which builds a TLS context from the server's own keystore
 * so its certificate is accepted. It then sends a bodyless request with optional header pairs and
 * returns the body.
 */
package com.miverex.microservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.KeyStore;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.core.io.Resource;

/**
 * Calls each api/user job over HTTPS, trusting only the project's own keystore
 */
@SpringBootTest(classes = UserAPI.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UserAPITest {

    @LocalServerPort
    int port;

    @Value("${server.ssl.key-store}")
    Resource keyStore;

    @Value("${server.ssl.key-store-password}")
    String keyStorePassword;

    @ParameterizedTest
    @CsvSource({"GET, list", "POST, add", "PUT, update", "DELETE, delete"})
    void echoesBothHeaders(String method, String job) throws Exception {
        assertEquals("{ method : \"" + job + " user called successfully\" with authorization header "
                        + "Basic YWxpY2U6c2VjcmV0 and jwt abc.def}",
                call(method, "Authorization", "Basic YWxpY2U6c2VjcmV0", "X-JWT-Assertion", "abc.def"));
    }

    @Test
    void missingHeadersReadNull() throws Exception {
        // With no headers sent, both values come back as the text null.
        assertEquals("{ method : \"list user called successfully\" with authorization header null and jwt null}",
                call("GET"));
    }

    /**
     * headers holds alternating name and value strings, so its length must be even.
     */
    private String call(String method, String... headers) throws Exception {
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        try (InputStream in = keyStore.getInputStream()) {
            trusted.load(in, keyStorePassword.toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; null randomness takes the
        // default source.
        ssl.init(null, trust.getTrustManagers(), null);
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("https://localhost:" + port + "/api/user"))
                .method(method, HttpRequest.BodyPublishers.noBody());
        // HttpRequest.Builder.headers rejects an empty array, so it is only called when pairs were
        // given.
        if (headers.length > 0) {
            request.headers(headers);
        }
        // Only the body is returned; the status code is not checked.
        return HttpClient.newBuilder().sslContext(ssl).build()
                .send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
    }
}
