package com.google.firebase.auth

// Stand-in for Firebase Authentication (a sign-in service, not served here): e-mail accounts kept
// in memory for the life of the process.

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {
    // Keyed by the e-mail in lower case, as e-mail addresses match without regard to case.
    private val accounts = HashMap<String, Account>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = synchronized(accounts) { accounts[email.lowercase()] }
        return when {
            account == null -> Tasks.forException(Exception("There is no account for $email"))
            account.password != password -> Tasks.forException(Exception("The password is wrong"))
            else -> signIn(account.user)
        }
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val user = FirebaseUser(UUID.randomUUID().toString())
        val created = synchronized(accounts) {
            accounts.putIfAbsent(email.lowercase(), Account(password, user)) == null
        }
        return if (created) {
            signIn(user)
        } else {
            Tasks.forException(Exception("An account for $email exists"))
        }
    }

    fun signOut() {
        currentUser = null
    }

    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    private class Account(val password: String, val user: FirebaseUser)

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
