// Stand-in for Firebase Auth: a credential with a token signs its user in, one without fails;
// signOut clears the current user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
	private static FirebaseAuth instance;
	private FirebaseUser currentUser;

	public static FirebaseAuth getInstance() {
		if (instance == null) {
			instance = new FirebaseAuth();
		}
		return instance;
	}

	public Task<AuthResult> signInWithCredential(AuthCredential credential) {
		if (credential.idToken == null || credential.idToken.isEmpty()) {
			return new Task<>(new IllegalArgumentException("credential has no token"));
		}
		currentUser = new FirebaseUser();
		return new Task<>(null);
	}

	public FirebaseUser getCurrentUser() {
		return currentUser;
	}

	public void signOut() {
		currentUser = null;
	}
}
