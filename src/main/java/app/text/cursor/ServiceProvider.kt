/*
 * Maps an integer index, fixed at construction, to a value computed on each provide() call, so one
 * Provider class serves many slots. A branch either returns a constant, builds a new object,
 * returns a serializer's descriptor, or looks up a reflective member. Nothing is cached, so
 * constructing branches yield a new instance on every call. Indices outside 0 to 28 fall through
 * to Unit.
 */
package app.text.cursor

import android.content.Intent
import androidx.compose.material3.M0_2
import androidx.compose.material3.O1_2
import androidx.compose.material3.Z0_2
import com.elsalix.chat.inner.ChatStreamClient
import com.elsalix.cyrara.CyraraModule
import descriptor.DescriptorBuilder
import descriptor.SerialDescriptor
import descriptor.SerialDescriptorImpl
import descriptor.StructureKind
import functions.Provider
import objects.ObjectProvider
import primitives.BooleanSerializer
import primitives.FloatSerializer
import primitives.IntSerializer
import primitives.LongSerializer
import primitives.StringSerializer
import reflectcore.ReflectInit
import reflectdsl.ClassFinder
import reflectmember.MemberHandle
import settings.XSettingsRepository
import units.Dimension

class ServiceProvider(val index: Int) : Provider {

    /**
     * The source argument is not stored, so any provider built this way serves index 0, the
     * kotlin.Unit descriptor.
     */
    constructor(source: UnitSerializer) : this(0)

    // Bare field reads below make the owning class initialize before the value is produced.
    override fun provide(): Any? = when (index) {
        // Builds a descriptor named kotlin.Unit with OBJECT kind and no type parameters; its
        // element count comes from a builder to which nothing has been added.
        0 -> {
            val kind = StructureKind.OBJECT
            val typeParameters = emptyArray<SerialDescriptor>()
            // Blank names and CLASS kind are rejected before building, and with the fixed name and
            // OBJECT kind used here, neither check throws.
            if ("kotlin.Unit".isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (kind == StructureKind.CLASS) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val builder = DescriptorBuilder("kotlin.Unit")
            SerialDescriptorImpl("kotlin.Unit", kind, builder.elements.size, typeParameters.toList(), builder)
        }
        1 -> BooleanSerializer.descriptor
        2 -> IntSerializer.descriptor
        3 -> FloatSerializer.descriptor
        4 -> LongSerializer.descriptor
        5 -> StringSerializer.descriptor
        6 -> {
            // Reading ReflectInit.state makes its class initialize before the finder is used. The
            // branch then queries Intent for members named mExtras and returns the selected result
            // cast to MemberHandle?, which may be null.
            ReflectInit.state
            val finder = ClassFinder.forClass(Intent::class)
            finder.x()
            val query = finder.q()
            query.name = "mExtras"
            kotlin.collections.n_2.U0(query.find()) as MemberHandle?
        }
        7 -> ChatStreamClient()
        8 -> {
            androidx.compose.material3.k_2.a
            androidx.compose.material3.P_2.a
        }
        9 -> {
            androidx.compose.material3.u_2.a
            androidx.compose.material3.V_2.a
        }
        10 -> {
            androidx.compose.material3.u_2.a
            androidx.compose.material3.Q_2.c
        }
        11 -> androidx.compose.material3.F_2.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535)
        // Branches 12, 18 and 20 return a fixed Boolean, and the read before it only triggers
        // initialization.
        12 -> {
            androidx.compose.material3.F_2.a
            true
        }
        13 -> 1.0f
        14 -> {
            androidx.compose.material3.c0.a
            androidx.compose.material3.Q_2.a
        }
        15 -> {
            androidx.compose.material3.c0.a
            androidx.compose.material3.Q_2.b
        }
        16 -> {
            androidx.compose.material3.c0.a
            androidx.compose.material3.Q_2.d
        }
        17 -> {
            androidx.compose.material3.c0.a
            androidx.compose.material3.Q_2.e
        }
        18 -> {
            androidx.compose.material3.k0_2.a
            true
        }
        19 -> Dimension(48)
        20 -> {
            androidx.compose.material3.m0_2.a
            false
        }
        21 -> androidx.compose.material3.x0_2.a
        22 -> M0_2()
        23 -> Z0_2()
        24 -> Dimension(0)
        25 -> ObjectProvider
        26 -> O1_2(null, 32767)
        // Throws IllegalArgumentException when the repository instance has not been set, instead
        // of returning null.
        27 -> XSettingsRepository.instance ?: throw IllegalArgumentException("XSettingsRepository 未初始化")
        28 -> CyraraModule.application
        else -> Unit
    }
}
