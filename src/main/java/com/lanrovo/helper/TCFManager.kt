/*
 * Turns TC strings into decoded TCString objects, and builds new ones from the user's purpose,
 * vendor and special feature choices, through one shared instance. Encoding fills a
 * TCStringEncoderFactory builder with fixed header values and consent bit sets, adds publisher
 * restrictions, then stores the keys and restrictions through CacheManager before returning the
 * encoded string. The creation date depends on the cached CMP state and on a previously decoded
 * string, so a caller that wants to keep the original date passes the TCString from decodedTCF.
 * Below Android N both do nothing: decoding yields null and encoding an empty string.
 */
package com.lanrovo.helper

import android.content.Context
import android.os.Build
import com.lanrovo.helper.core.tcf.TCString
import com.lanrovo.helper.core.tcf.helper.BitSetIntIterable
import com.lanrovo.helper.core.tcf.helper.PublisherRestrictionEntry
import com.lanrovo.helper.core.tcf.helper.RestrictionType
import com.lanrovo.helper.models.Purpose
import com.lanrovo.helper.models.PurposeExternal
import com.lanrovo.helper.models.SpecialFeature
import com.lanrovo.helper.models.Vendor
import com.lanrovo.helper.models.VendorFake
import codec.TCStringDecoder
import codec.TCStringEncoderFactory
import java.util.Date
import java.util.Locale

// Manage TCF

class TCFManager {

    companion object {
        @JvmField
        var sharedInstance = TCFManager()
    }


    /**
     * Decodes only on API 24 or later; any exception from the decoder is swallowed and yields
     * null, so callers cannot tell a rejected string from an older device.
     */
    fun decodedTCF(tcfString: String?): TCString? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                TCStringDecoder.decode(tcfString)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Returns the encoded string and, as a side effect, rewrites the cached publisher restrictions
     * and TCF keys. listPurposeMNG and listMFPurposes add no restrictions when null or empty; the
     * other nullable lists go straight to BitSetIntIterable.
     */
    fun encodedTCF(
        context: Context,
        consentScreen: Int,
        publisherCC: String,
        vendorListVersion: Int,
        listIABPurpose: List<Purpose>,
        listIABVendors: MutableList<Vendor>,
        listSpecialFeatures: MutableList<SpecialFeature>,
        listMFPurposes: List<PurposeExternal>?,
        listLGPurposes: List<Purpose>?,
        listLGVendors: ArrayList<Vendor>?,
        listFakeVendors: MutableList<VendorFake>,
        stateCmp: Int,
        listPurposeMNG: ArrayList<PurposeExternal>?,
        tCFString: TCString?,
        version: Long
    ): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Header fields not passed in are fixed here: version 2, policy version 2, the CMP id,
            // service specific, no non-standard stacks and no purpose one treatment, with
            // lastUpdated set to the current time.
            TCStringEncoderFactory
                .create()
                // compulsory parameters
                .version(2)
                .cmpVersion(version.toInt())
                .tcfPolicyVersion(2)
                .cmpId(44)
                .lastUpdated(Date())
                .consentScreen(consentScreen)
                .consentLanguage(Language(Locale.getDefault().language.takeIf { it.length == Constants.Default.VALID_LENGTH } ?: Constants.Default.DEF_LANG).toString())
                .vendorListVersion(vendorListVersion)
                .publisherCC(publisherCC)
                .isServiceSpecific(true)
                .useNonStandardStacks(false)
                .purposeOneTreatment(false)
                // IAB Purposes and vendors
                .addVendorConsent(
                    BitSetIntIterable.fromVendors(listIABVendors)
                )
                .addPurposesConsent(BitSetIntIterable.fromPurpose(listIABPurpose))
                .addPurposesLITransparency(BitSetIntIterable.fromPurpose(listLGPurposes))
                .addVendorLegitimateInterest(BitSetIntIterable.fromVendors(listLGVendors))
                // special stuffs defined by IAB
                .addSpecialFeatureOptIns(
                    BitSetIntIterable.fromSpecialFeatures(listSpecialFeatures)
                )
                .created(
                    if ((CacheManager.getInstance(context)?.stateCmp ?: 0) == 0)
                        Date() else {
                        // With a non-zero cached state, the creation date of the previous string
                        // is carried over; if none is available, the current time is used, as for
                        // state 0.
                        if (tCFString?.created != null) tCFString.created else Date()
                    }
                ) // a missing cache counts as state 0
                // publisher restrictions
                .also {
                    // purpose manage by publisher
                    CacheManager.getInstance(context)?.cleanAllPublisherRestrictionsMNG()
                    // After the cached MNG restrictions are cleaned above, each managed purpose
                    // becomes a REQUIRE_CONSENT restriction for the vendors that match its purpose
                    // id.
                    if (!listPurposeMNG.isNullOrEmpty()) {
                        for (index in 0..listPurposeMNG.size.minus(1)) {
                            // IAB vendors take priority: the fake vendor list is checked for a
                            // purpose only when no IAB vendor matches it, and a purpose matching
                            // neither gets no restriction.
                            if(!BitSetIntIterable.fromVendorsEx(listIABVendors, listPurposeMNG[index].id).isEmpty){
                                it.addPublisherRestrictionEntry(
                                    PublisherRestrictionEntry
                                        .newBuilder()
                                        .addVendor(BitSetIntIterable.fromVendorsEx(listIABVendors, listPurposeMNG[index].id))
                                        .restrictionType(RestrictionType.REQUIRE_CONSENT)
                                        .purposeId(listPurposeMNG[index].id)
                                        .build()
                                )
                                // Cached under the purpose id as a string, with the same vendor
                                // set that went into the entry.
                                CacheManager.getInstance(context)?.savePublisherRestrictions(listPurposeMNG[index].id.toString(), BitSetIntIterable.fromVendorsEx(listIABVendors, listPurposeMNG[index].id))
                            }else{
                                if(!BitSetIntIterable.fromVendorsFake(listFakeVendors, listPurposeMNG[index].id).isEmpty){
                                    it.addPublisherRestrictionEntry(
                                        PublisherRestrictionEntry
                                            .newBuilder()
                                            .addVendor(BitSetIntIterable.fromVendorsFake(listFakeVendors, listPurposeMNG[index].id))
                                            .restrictionType(RestrictionType.REQUIRE_CONSENT)
                                            .purposeId(listPurposeMNG[index].id)
                                            .build()
                                    )
                                    CacheManager.getInstance(context)?.savePublisherRestrictions(listPurposeMNG[index].id.toString(), BitSetIntIterable.fromVendorsFake(listFakeVendors, listPurposeMNG[index].id))
                                }
                            }
                        }
                    }

                    // MF purposes above 3 require consent
                    CacheManager.getInstance(context)?.cleanAllPublisherRestrictionsMF()
                    // MF purposes with an id above 3 get a REQUIRE_CONSENT restriction for vendor
                    // id 1 only; for ids 2, 4 and 7, only 4 and 7 produce entries and MF cache
                    // records.
                    if(!listMFPurposes.isNullOrEmpty()){
                        for (index in 0..listMFPurposes.size.minus(1)) {
                            if(listMFPurposes[index].id > 3){
                                it.addPublisherRestrictionEntry(
                                    PublisherRestrictionEntry
                                        .newBuilder()
                                        .addVendor(BitSetIntIterable.from(intArrayOf(1)))
                                        .restrictionType(RestrictionType.REQUIRE_CONSENT)
                                        .purposeId(listMFPurposes[index].id)
                                        .build()
                                )
                                CacheManager.getInstance(context)?.savePublisherRestrictionsMF(listMFPurposes[index].id.toString())
                            }
                        }
                    }
                }
                .also {
                    // Runs after all restrictions are added, so the encode() passed here includes
                    // them; the builder is encoded again for the return value.
                    CacheManager.getInstance(context)?.saveTCFKeys(
                        publisherCC,
                        BitSetIntIterable.fromVendors(listIABVendors),
                        BitSetIntIterable.fromPurpose(listIABPurpose),
                        BitSetIntIterable.fromSpecialFeatures(listSpecialFeatures),
                        BitSetIntIterable.fromVendors(listLGVendors),
                        BitSetIntIterable.fromPurposeExternal(listMFPurposes),
                        it.encode(),
                        BitSetIntIterable.fromPurpose(listLGPurposes),
                        stateCmp,
                        listMFPurposes,
                        version
                    )
                }
                .encode()

        } else {
            ""
        }
    }

}
