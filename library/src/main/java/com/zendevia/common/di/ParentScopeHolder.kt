/*
 * Holds a nullable DiScope that stays null until a caller assigns one.
 */
package com.zendevia.common.di

import com.zendevia.di.scope.DiScope

class ParentScopeHolder {
    var scope: DiScope? = null
}
