/*
 * Supplies the singleton graph with one FirebaseService and one FirebaseRepository built on it;
 * @Singleton caches each result, so every repository user shares the same service instance.
 */
package com.jalralia.bkpraj.rajasthanrevenue.di

import com.jalralia.bkpraj.rajasthanrevenue.data.firebase.FirebaseService
import com.jalralia.bkpraj.rajasthanrevenue.data.repository.FirebaseRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun provideFirebaseService(): FirebaseService = FirebaseService()

    @Provides
    @Singleton
    fun provideDocumentRepository(firebaseService: FirebaseService): FirebaseRepository =
        FirebaseRepository(firebaseService)
}
