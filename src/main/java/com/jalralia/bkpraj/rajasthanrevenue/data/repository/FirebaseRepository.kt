/*
 * Passes config fetches, document lists by type, document search, help messages, login, block
 * status and sign-out straight to FirebaseService, returning its results unchanged. The only logic
 * of its own is downloadFile, which queues a file download through Android's DownloadManager.
 */
package com.jalralia.bkpraj.rajasthanrevenue.data.repository

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.jalralia.bkpraj.rajasthanrevenue.data.firebase.FirebaseService
import com.jalralia.bkpraj.rajasthanrevenue.domain.model.Config
import com.jalralia.bkpraj.rajasthanrevenue.domain.model.Document
import com.jalralia.bkpraj.rajasthanrevenue.domain.model.HelpCenterMessage
import com.jalralia.bkpraj.rajasthanrevenue.utils.GlobalFunction

class FirebaseRepository(
    private val firebaseService: FirebaseService
) {

    suspend fun getConfig(): Config? = firebaseService.getConfig()

    suspend fun getPdfDocuments() = firebaseService.getPdfDocuments()
    suspend fun getDocDocuments() = firebaseService.getDocDocuments()
    suspend fun getExcelDocuments() = firebaseService.getExcelDocuments()

    suspend fun sendMessage(helpCenterMessage: HelpCenterMessage) = firebaseService.sendMessage(helpCenterMessage)

    fun downloadFile(context: Context, fileName: String, fileExtension: String, url: String) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri: Uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        // No separator is added between the cleaned name and fileExtension, so any dot before the
        // extension must already be in fileExtension.
        val fileNameForDownload: String = GlobalFunction.optimizeFileName(fileName)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Files go to the app-specific external Downloads folder, which needs no storage
        // permission but is deleted when the app is uninstalled.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileNameForDownload + fileExtension)
        // The download runs in the system service after this returns. The id that enqueue returns
        // is discarded, so the caller cannot later query or cancel this download.
        downloadManager.enqueue(request)
    }

    suspend fun searchDocuments(formatId: Int, query: String): List<Document> =
        firebaseService.searchDocuments(formatId, query)

    suspend fun loginWithEmail(email: String, password: String): Result<String> =
        firebaseService.loginWithEmail(email, password)

    suspend fun userBlockStatus(): Boolean =
        firebaseService.isCurrentUserBlocked()

    fun isUserLoggedIn(): Boolean = firebaseService.isUserLoggedIn()

    fun signOut() = firebaseService.signOut()

}
