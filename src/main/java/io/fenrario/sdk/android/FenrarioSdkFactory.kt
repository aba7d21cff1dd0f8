/*
 * Wires the SDK's storage, data access, network gateways, codec, content resolver and one
 * runtime-loaded object into a single FenrarioSdkCore. Each public entry point builds a
 * UserDataStoreImpl from StorageProvider.provide(context) and hands it to createCore. That one
 * store is shared by DaoContainerImpl, CoreDaoImpl and the core itself, so all of them read and
 * write the same user data.
 */
package io.fenrario.sdk.android

import android.graphics.PointF
import android.view.View
import android.widget.ExpandableListView
import com.runtime.protect.lookup.ClassLookup
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.FenrarioEvent
import io.fenrario.sdk.android.codec.EncoderDecoder
import io.fenrario.sdk.android.common.StorageProvider
import io.fenrario.sdk.android.resolver.SdkContentResolver
import io.fenrario.sdk.android.storage.database.UserDataStoreImpl
import io.fenrario.sdk.core.HubGatewayFactoryImpl
import io.fenrario.sdk.core.FenrarioSdkCore
import io.fenrario.sdk.core.SdkFactory
import io.fenrario.sdk.core.dao.DaoContainerImpl
import io.fenrario.sdk.core.repository.CoreDaoImpl
import io.fenrario.sdk.storage.UserDataStore
import stateflow.SharedEventFlow
import java.lang.reflect.Constructor

/**
 * Builds a FenrarioSdkCore over an in-memory or a persistent user data store. Both paths share
 * createCore and differ only in that store.
 */
class FenrarioSdkFactory : SdkFactory {

    /**
     * The DAO container must be built before CoreDaoImpl, which takes it as an argument.
     * Everything else is independent and is created fresh on every call.
     */
    private fun createCore(
        context: FenrarioContext,
        authAlias: String,
        userDataStore: UserDataStore,
        eventNotifier: SharedEventFlow<FenrarioEvent>,
        vararg fileHostAddresses: String
    ): FenrarioSdkCore {
        val daoContainer = DaoContainerImpl(context, userDataStore)
        val coreDao = CoreDaoImpl(context, userDataStore, daoContainer)
        // The vararg host addresses are forwarded unchanged with the spread operator. When the
        // caller passes none, an empty array reaches the gateway factory.
        val gateways = HubGatewayFactoryImpl.createGateways(context, *fileHostAddresses)
        val encoderDecoder = EncoderDecoder()
        val contentResolver = SdkContentResolver()
        // Instantiates a class that is resolved at runtime, caching its constructor.
        val runtimeInstance = try {
            // The constructor cache is held by ClassLookup and keyed by a fixed integer, so the
            // lookup can outlive this factory instance.
            val constructorCache = ClassLookup.constructorCache
            var constructor = constructorCache[-1572680686]
            // On a miss, the class is resolved once and its constructor is stored under the same
            // key. Later createCore calls skip resolution and only call newInstance.
            if (constructor == null) {
                val seed = 2872 - View.MeasureSpec.getSize(0)
                val length = PointF.length(0.0f, 0.0f)
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                // getDeclaredConstructor() with no arguments selects the no-argument constructor.
                // A missing constructor or a failed cast throws, and the catch below handles it.
                constructor = (ClassLookup.resolveClass(
                    seed,
                    40 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                    (57160 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar()
                ) as Class<*>).getDeclaredConstructor()
                constructorCache[-1572680686] = constructor
            }
            (constructor as Constructor<*>).newInstance()
        } catch (e: Throwable) {
            // Reflection wraps exceptions thrown by the constructor in an
            // InvocationTargetException. Rethrowing its cause surfaces the real error, and an
            // exception with no cause is rethrown as is.
            throw e.cause ?: e
        }

        // The argument order must match FenrarioSdkCore's constructor. Swapping same-typed
        // neighbours would compile but wire the wrong objects.
        return FenrarioSdkCore(
            context,
            authAlias,
            userDataStore,
            daoContainer,
            coreDao,
            gateways,
            encoderDecoder,
            contentResolver,
            runtimeInstance,
            eventNotifier
        )
    }

    /**
     * Passes true as the second UserDataStoreImpl argument. persistentSdkCore passes false, and
     * that flag is the only thing that differs between the two.
     */
    override fun inMemorySdkCore(
        context: FenrarioContext,
        authAlias: String,
        eventNotifier: SharedEventFlow<FenrarioEvent>,
        vararg fileHostAddresses: String
    ): FenrarioSdkCore {
        val userDataStore = UserDataStoreImpl(
            StorageProvider.provide(context), true
        )
        return createCore(context, authAlias, userDataStore, eventNotifier, *fileHostAddresses)
    }

    override fun persistentSdkCore(
        context: FenrarioContext,
        authAlias: String,
        eventNotifier: SharedEventFlow<FenrarioEvent>,
        vararg fileHostAddresses: String
    ): FenrarioSdkCore {
        val userDataStore = UserDataStoreImpl(
            StorageProvider.provide(context), false
        )
        return createCore(context, authAlias, userDataStore, eventNotifier, *fileHostAddresses)
    }

    companion object {
        /**
         * Holds the simple class name, "FenrarioSdkFactory".
         */
        val tag = FenrarioSdkFactory::class.simpleName
    }

}
