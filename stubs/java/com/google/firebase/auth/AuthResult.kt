package com.google.firebase.auth

// Stand-in for the result of a Firebase sign-in or sign-up (a sign-in service, not served here).

class AuthResult internal constructor(val user: FirebaseUser?)
