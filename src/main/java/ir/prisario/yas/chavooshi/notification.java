package ir.prisario.yas.chavooshi;

// Placeholder for a module not in this part of the program; only used as a field type.
public class notification {}
