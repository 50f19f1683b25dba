// Stand-in for Firebase Auth's credential.
package com.google.firebase.auth;

public class AuthCredential {
	final String idToken;

	AuthCredential(String idToken) {
		this.idToken = idToken;
	}
}
