package config

import com.highcapable.kavaref.condition.base.MemberCondition.Configuration.Optional
import processor.ProcessorResolver

/**
 * The base configuration of a member condition.
 * @param declaringClass the class that declares the member.
 * @param memberInstance used when accessing members on object instances.
 */
class Configuration(private val declaringClass: Class<*>, private val memberInstance: Any?) {

    /** Declare a [ProcessorResolver]. */
    internal var processorResolver: ProcessorResolver? = null

    /** Declare an [Optional] mode. */
    internal var optional = Optional.NO

    /**
     * Two configurations are equal only when class, instance, resolver and optional mode all
     * match.
     */
    override fun equals(other: Any?) =
        this === other || other is Configuration && declaringClass == other.declaringClass && memberInstance == other.memberInstance && processorResolver == other.processorResolver && optional == other.optional

    /**
     * Kotlin's nullable hashCode gives 0 for a null instance or resolver, so null fields never
     * throw here.
     */
    override fun hashCode() =
        (((declaringClass.hashCode() * 31 + memberInstance.hashCode()) * 31 + processorResolver.hashCode()) * 31 + false.hashCode()) * 31 + optional.hashCode()

    override fun toString() =
        "Configuration(declaringClass=$declaringClass, memberInstance=$memberInstance, processorResolver=$processorResolver, superclass=false, optional=$optional)"
}
