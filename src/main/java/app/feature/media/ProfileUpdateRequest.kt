package app.feature.media

/**
 * The edited profile fields; phone and CPF arrive without their masks.
 */
data class ProfileUpdateRequest(val name: String, val phone: String, val cpf: String)
