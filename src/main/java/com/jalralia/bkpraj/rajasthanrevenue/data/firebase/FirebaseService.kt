/*
 * Wraps Firebase Realtime Database and Firebase Auth behind suspend calls that await one-shot
 * tasks. Three nodes hold document lists, and they are read whole or prefix-searched by name into
 * Document objects. Other nodes hold a single Config, appended help messages and per-user block
 * markers. Login falls back to creating the account. The block check reads the signed-in user, so
 * it only means something after login.
 */
package com.jalralia.bkpraj.rajasthanrevenue.data.firebase

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.jalralia.bkpraj.rajasthanrevenue.domain.model.Config
import com.jalralia.bkpraj.rajasthanrevenue.domain.model.Document
import com.jalralia.bkpraj.rajasthanrevenue.domain.model.HelpCenterMessage
import kotlinx.coroutines.tasks.await

class FirebaseService {
    private val auth = FirebaseAuth.getInstance()

    private val pdfDatabase = FirebaseDatabase.getInstance().reference.child("uploads")
    private val docDatabase = FirebaseDatabase.getInstance().reference.child("docuploads")
    private val excelDatabase = FirebaseDatabase.getInstance().reference.child("excluploads")
    private val contactUsDatabase = FirebaseDatabase.getInstance().getReference("ContactUs")
    private val configDatabase = FirebaseDatabase.getInstance().getReference("Config")
    private val blockedUserDatabase = FirebaseDatabase.getInstance().getReference("blocked_user")

    suspend fun getPdfDocuments(): List<Document> {
        val snapshot = pdfDatabase.get().await()
        // Children that getValue cannot map are dropped, and the list is reversed so the last
        // child in key order comes first.
        return snapshot.children.mapNotNull { it.getValue(Document::class.java) }.reversed()
    }

    suspend fun getDocDocuments(): List<Document> {
        val snapshot = docDatabase.get().await()
        return snapshot.children.mapNotNull { it.getValue(Document::class.java) }.reversed()
    }

    suspend fun getExcelDocuments(): List<Document> {
        val snapshot = excelDatabase.get().await()
        return snapshot.children.mapNotNull { it.getValue(Document::class.java) }.reversed()
    }

    suspend fun getConfig(): Config? {
        val snapshot = configDatabase.get().await()
        // Yields null when the Config node holds no value.
        return snapshot.getValue(Config::class.java)
    }

    suspend fun sendMessage(helpCenterMessage: HelpCenterMessage): Boolean {
        return try {
            // push creates a fresh child key, so each message is stored beside earlier ones rather
            // than overwriting them; any failure is reported as false.
            contactUsDatabase.push().setValue(helpCenterMessage).await()
            true
        } catch (e: Exception) {
            false
        }
    }

    suspend fun searchDocuments(formatId: Int, query: String): List<Document> {
        // Any formatId other than 2 or 3 searches the PDF node.
        val database = when (formatId) {
            1 -> pdfDatabase
            2 -> docDatabase
            3 -> excelDatabase
            else -> pdfDatabase
        }
        val snapshot = database.orderByChild("name").startAt(query).endAt(query + "\uf8ff").get().await()
        return snapshot.children.mapNotNull { it.getValue(Document::class.java) }.reversed()
    }

    // --- Auth Methods Below ---

suspend fun loginWithEmail(email: String, password: String): Result<String> {
    return try {
        val authResult = auth.signInWithEmailAndPassword(email, password).await()
        // Throwing here keeps a null user inside the try, so it also leads to the sign-up attempt.
        val userId = authResult.user?.uid ?: throw Exception("User not found after sign-in")
        Result.success(userId)
    } catch (signInError: Exception) {
        // Sign-in failed: try to register the account instead
        try {
            // Any sign-in error triggers this, and on failure the create error is returned, not
            // the sign-in one.
            val createResult = auth.createUserWithEmailAndPassword(email, password).await()
            val userId = createResult.user?.uid ?: throw Exception("User not found after sign-up")
            Result.success(userId)
        } catch (createError: Exception) {
            Result.failure(createError)
        }
    }
}


    fun isUserLoggedIn(): Boolean {
        return auth.currentUser != null
    }

    fun signOut() {
        auth.signOut()
    }

    private fun getCurrentUserId(): String? {
        return auth.currentUser?.uid
    }

    suspend fun isCurrentUserBlocked(): Boolean {
        val uid = getCurrentUserId() ?: return false
        return try {
            // A user counts as blocked when any value exists under their uid; no user or a read
            // error gives false.
            blockedUserDatabase.child(uid).get().await().exists()
        } catch (e: Exception) {
            false
        }
    }
}
