package faq

/** The recipe preferences FAQ's presenter as its screen holds it; the screen only shows text. */
interface FragmentState
