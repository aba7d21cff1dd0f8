// Stand-in for the consent SDK's response model (not in the tree): the states that its view models post.
package com.fenmelio.appconsentv3.ui.model

sealed class Response<T> {
    class Loading<T> : Response<T>()
    class Success<T>(val value: T) : Response<T>()
    class Error<T>(val error: Throwable) : Response<T>()
}
