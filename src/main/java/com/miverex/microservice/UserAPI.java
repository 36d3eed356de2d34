package com.miverex.microservice;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * User API can be used to manage user resource
 */

@Controller
@EnableAutoConfiguration
@RequestMapping("api/user")
public class UserAPI {

    /**
     * Lists the users. Echoes the received authorization and JWT headers.
     * <p/>
     * $ curl -X GET --Header 'Content-Type: application/json' -k https://localhost:9443/api/user
     *
     * @param basicAuthHeaderValue value of the Authorization header, may be null
     * @param jWTHeaderValue value of the X-JWT-Assertion header, may be null
     * @return a message naming the called method and both header values
     */
    @RequestMapping(method = RequestMethod.GET)
    @ResponseBody
    String list(@RequestHeader(value = "Authorization", required = false) String basicAuthHeaderValue
            , @RequestHeader(value = "X-JWT-Assertion", required = false) String jWTHeaderValue) {
        // A missing header binds as null because required is false, and string concatenation then
        // writes the text null instead of failing the request.
        return "{ method : \"list user called successfully\" with authorization header " + basicAuthHeaderValue +
                " and jwt " + jWTHeaderValue + "}";
    }

    /**
     * Add a User. Echoes the received authorization and JWT headers.
     * <p/>
     * $ curl -X POST --Header 'Content-Type: application/json' -k https://localhost:9443/api/user
     *
     * @param basicAuthHeaderValue value of the Authorization header, may be null
     * @param jWTHeaderValue value of the X-JWT-Assertion header, may be null
     * @return a message naming the called method and both header values
     */

    @RequestMapping(method = RequestMethod.POST)
    @ResponseBody
    String add(@RequestHeader(value = "Authorization", required = false) String basicAuthHeaderValue
            , @RequestHeader(value = "X-JWT-Assertion", required = false) String jWTHeaderValue) {
        // This shares the api/user path with list; Spring routes a request here only when its
        // method is POST.
        return "{ method : \"add user called successfully\" with authorization header " + basicAuthHeaderValue +
                " and jwt " + jWTHeaderValue + "}";
    }

    /**
     * Updates user details. Echoes the received authorization and JWT headers.
     * <p/>
     * $ curl -X PUT --Header 'Content-Type: application/json' -k https://localhost:9443/api/user
     *
     * @param basicAuthHeaderValue value of the Authorization header, may be null
     * @param jWTHeaderValue value of the X-JWT-Assertion header, may be null
     * @return a message naming the called method and both header values
     */

    @RequestMapping(method = RequestMethod.PUT)
    @ResponseBody
    String update(@RequestHeader(value = "Authorization", required = false) String basicAuthHeaderValue
            , @RequestHeader(value = "X-JWT-Assertion", required = false) String jWTHeaderValue) {
        // With @ResponseBody the returned string is written directly as the response body, so no
        // view is looked up.
        return "{ method : \"update user called successfully\" with authorization header " + basicAuthHeaderValue +
                " and jwt " + jWTHeaderValue + "}";
    }


    /**
     * Deletes a user. Echoes the received authorization and JWT headers.
     * <p/>
     * $ curl -X DELETE --Header 'Content-Type: application/json' -k https://localhost:9443/api/user
     *
     * @param basicAuthHeaderValue value of the Authorization header, may be null
     * @param jWTHeaderValue value of the X-JWT-Assertion header, may be null
     * @return a message naming the called method and both header values
     */

    @RequestMapping(method = RequestMethod.DELETE)
    @ResponseBody
    String delete(@RequestHeader(value = "Authorization", required = false) String basicAuthHeaderValue
            , @RequestHeader(value = "X-JWT-Assertion", required = false) String jWTHeaderValue) {
        // No handler reads the request body or a user id, so only the two headers change the
        // response.
        return "{ method : \"delete user called successfully\" with authorization header " + basicAuthHeaderValue +
                " and jwt " + jWTHeaderValue + "}";
    }
}
