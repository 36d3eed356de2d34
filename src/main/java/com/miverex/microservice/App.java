/*
 * Launches Spring Boot with UserAPI, not App, as the configuration source.
 */
package com.miverex.microservice;

import org.springframework.boot.SpringApplication;

public class App {

    public static void main(String[] args) {
		/* load the spring application */
        SpringApplication.run(UserAPI.class, args);
    }
}
