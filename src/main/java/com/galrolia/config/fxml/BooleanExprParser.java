package com.galrolia.config.fxml;

import java.util.function.Predicate;

/**
 * Parses boolean expressions over identifiers: {@code !}, {@code &&}, {@code ||} and parentheses,
 * with the usual precedence (! before && before ||). An identifier is any run of characters other
 * than white space, {@code !}, {@code &}, {@code |} and parentheses.
 */
public final class BooleanExprParser
{
    /** A parsed expression. */
    @FunctionalInterface
    public interface Expr
    {
        /**
         * An identifier is true exactly when the predicate accepts it. && and || stop at the first
         * operand that decides the result.
         */
        boolean evalWithFolding(Predicate<String> isTrue);
    }

    private final String text;
    private int pos;

    private BooleanExprParser(String text)
    {
        this.text = text;
    }

    /**
     * @throws IllegalArgumentException for empty or malformed text
     */
    public static Expr parse(String text)
    {
        BooleanExprParser parser = new BooleanExprParser(text);
        Expr expr = parser.parseOr();
        parser.skipSpaces();
        if (parser.pos < text.length())
            throw parser.error("unexpected '" + text.charAt(parser.pos) + "'");
        return expr;
    }

    private Expr parseOr()
    {
        Expr expr = parseAnd();
        while (accept("||"))
        {
            Expr left = expr, right = parseAnd();
            expr = isTrue -> left.evalWithFolding(isTrue) || right.evalWithFolding(isTrue);
        }
        return expr;
    }

    private Expr parseAnd()
    {
        Expr expr = parseNot();
        while (accept("&&"))
        {
            Expr left = expr, right = parseNot();
            expr = isTrue -> left.evalWithFolding(isTrue) && right.evalWithFolding(isTrue);
        }
        return expr;
    }

    private Expr parseNot()
    {
        if (accept("!"))
        {
            Expr operand = parseNot();
            return isTrue -> !operand.evalWithFolding(isTrue);
        }
        if (accept("("))
        {
            Expr inner = parseOr();
            if (!accept(")")) throw error("missing ')'");
            return inner;
        }
        int start = pos;
        while (pos < text.length() && "!&|() \t\r\n".indexOf(text.charAt(pos)) < 0) pos++;
        if (start == pos) throw error("identifier expected");
        String identifier = text.substring(start, pos);
        return isTrue -> isTrue.test(identifier);
    }

    private boolean accept(String token)
    {
        skipSpaces();
        if (!text.startsWith(token, pos)) return false;
        pos += token.length();
        return true;
    }

    private void skipSpaces()
    {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private IllegalArgumentException error(String message)
    {
        return new IllegalArgumentException(message + " at " + pos + " in '" + text + "'");
    }
}
