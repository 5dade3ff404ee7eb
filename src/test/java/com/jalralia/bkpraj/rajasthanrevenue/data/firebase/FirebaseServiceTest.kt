/*
 * Runs FirebaseRepository over a new FirebaseService against the database and sign-in backend,
 * which resetServer reseeds before each test. It checks three things. A sent help message becomes
 * the only child of ContactUs. Listed PDFs come back newest first, and search matches names by
 * prefix within the list picked by its first argument. Email login creates an account on first
 * use, signs back into the same uid, and fails on a wrong password.
 */
package com.jalralia.bkpraj.rajasthanrevenue.data.firebase

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.jalralia.bkpraj.rajasthanrevenue.data.repository.FirebaseRepository
import com.jalralia.bkpraj.rajasthanrevenue.domain.model.Document
import com.jalralia.bkpraj.rajasthanrevenue.domain.model.HelpCenterMessage
import com.jalralia.bkpraj.rajasthanrevenue.resetServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The app's database and sign-in calls, through FirebaseRepository and FirebaseService. */
@RunWith(AndroidJUnit4::class)
class FirebaseServiceTest {
    private val repository = FirebaseRepository(FirebaseService())

    @Before
    fun setUp() = resetServer()

    @Test
    fun sentMessageIsStoredUnderContactUs() = runBlocking {
        val message = HelpCenterMessage("Ravi", "ravi@example.com", "Where is the new circular?")
        assertTrue(repository.sendMessage(message))

        // The children are read straight off the get task's result, with no await. Each child is
        // turned back into a HelpCenterMessage and compared with the sent one by equals.
        val stored = FirebaseDatabase.getInstance().getReference("ContactUs").get().result.children
            .map { it.getValue(HelpCenterMessage::class.java) }
        assertEquals(listOf(message), stored)
    }

    @Test
    fun pdfListIsNewestFirstAndSearchKeepsThePrefix() = runBlocking {
        val uploads = FirebaseDatabase.getInstance().getReference("uploads")
        uploads.push().setValue(Document("New Mutation Rules", "file:/rules.pdf"))
        uploads.push().setValue(Document("Mutation Fees 2025", "file:/fees.pdf"))

        // The later of the two pushes comes first, then the earlier one, then the three seeded
        // entries.
        assertEquals(
            listOf("Mutation Fees 2025", "New Mutation Rules", "गिरदावरी निर्देश 2025",
                "Mutation Entry Guidelines", "भू-राजस्व अधिनियम संशोधन परिपत्र"),
            repository.getPdfDocuments().map { it.name })
        // Matching is by prefix: "New Mutation Rules" contains Mutation but is left out. sorted()
        // drops whatever order the search returns.
        assertEquals(
            listOf("Mutation Entry Guidelines", "Mutation Fees 2025"),
            repository.searchDocuments(1, "Mutation").map { it.name }.sorted())
        assertEquals(listOf("Khasra Register Template"), repository.searchDocuments(3, "Kh").map { it.name })
    }

    @Test
    fun loginRegistersNewEmailSignsInAgainAndRefusesWrongPassword() = runBlocking {
        // nanoTime gives an address no earlier run used, so the first login must register it.
        val email = "new${System.nanoTime()}@example.com"
        val uid = repository.loginWithEmail(email, "secret1").getOrThrow()
        assertTrue(repository.isUserLoggedIn())

        repository.signOut()
        assertFalse(repository.isUserLoggedIn())
        // Signing in again returns the uid from the first call, and the auth instance reports that
        // same uid as current.
        assertEquals(uid, repository.loginWithEmail(email, "secret1").getOrThrow())
        assertEquals(uid, FirebaseAuth.getInstance().currentUser?.uid)

        repository.signOut()
        // A wrong password gives a failed Result instead of throwing, and leaves nobody signed in.
        assertTrue(repository.loginWithEmail(email, "wrong").isFailure)
        assertFalse(repository.isUserLoggedIn())
    }
}
