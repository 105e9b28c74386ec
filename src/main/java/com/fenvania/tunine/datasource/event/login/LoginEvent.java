/*
 * Empty marker event with no fields, so only its type carries meaning.
 */
package com.fenvania.tunine.datasource.event.login;

public class LoginEvent {
}
