/*
 * Runtime exception recording an overflowing value, the maximum it exceeded and optionally the
 * field, each held as an Optional that stays empty when its constructor omits it; toString prints
 * all three.
 */
package com.lanrovo.helper.exceptions

import com.iabtcf.utils.FieldDefs
import java.util.Optional

class ValueOverflowException : RuntimeException {
    val max: Optional<Long>
    val value: Optional<Long>
    val field: Optional<FieldDefs>

    constructor() {
        max = Optional.empty()
        value = Optional.empty()
        field = Optional.empty()
    }

    constructor(value: Long, max: Long) {
        this.max = Optional.of(max)
        this.value = Optional.of(value)
        this.field = Optional.empty()
    }

    override fun toString(): String {
        val msg = StringBuilder()
        msg.append("ValueOverflowException [field=").append(field)
        msg.append(", max=").append(max)
        msg.append(", value=").append(value).append(']')
        return msg.toString()
    }

    constructor(value: Long, max: Long, field: FieldDefs?) {
        this.max = Optional.of(max)
        this.value = Optional.of(value)
        // A null field throws NullPointerException here instead of leaving field empty.
        this.field = Optional.of(field!!)
    }
}
