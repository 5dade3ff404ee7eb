package com.google.firebase.auth

// Stand-in for the signed-in Firebase user (a sign-in service, not served here): only its id.

class FirebaseUser internal constructor(val uid: String)
